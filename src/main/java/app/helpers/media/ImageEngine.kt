package app.helpers.media

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.app.batterydukan.R

/**
 * The overlay of [ImagePicker]: a caption and a share button that sends the share text and the
 * image at the overlay Uri to the share sheet.
 */
class ImageEngine(context: Context?) : FrameLayout(context!!) {
    /**
     * Read when the button is tapped, so later setters change the next share; until set, both
     * extras are null.
     */
    private var text: String? = null
    private var imageUri: Uri? = null
    private val caption: TextView

    init {
        View.inflate(this.context, R.layout.image_share_overlay, this)
        caption = findViewById(R.id.image_share_caption)
        findViewById<View>(R.id.image_share_button).setOnClickListener { share() }
    }

    fun setShareText(shareText: String?) {
        text = shareText
    }

    fun setShareDetails(details: String?, visible: Boolean) {
        caption.text = details
        // GONE, not INVISIBLE, so a hidden caption takes no room.
        caption.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setoverlayViewURL(uri: Uri?) {
        imageUri = uri
    }

    private fun share() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri)
        // Lets the app picked in the sheet read a content Uri, such as one from
        // ImageUtils.getImageUri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The overlay may be built on the application context, which starts activities only in a
        // new task.
        val chooser = Intent.createChooser(shareIntent, "Share image using")
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
