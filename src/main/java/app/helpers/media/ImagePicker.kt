package app.helpers.media

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Full-screen viewer for the images of a post, paged sideways, with the share overlay of the
 * [Builder.imageEngine] laid over them.
 */
class ImagePicker private constructor(private val builder: Builder) {

    /**
     * Told the position of the image shown, when the viewer opens and each time another image is
     * paged in, so it can fill the overlay for that image.
     */
    interface ShareCallback {
        fun onShareReady(position: Int)
    }

    /**
     * Collects the viewer's settings; [start] opens it. The context must be an activity, as the
     * viewer is a dialog.
     */
    class Builder(val context: Context?, val urls: List<String?>) {
        /** The most images paged through; 0 shows them all. */
        var limit = 0
        /** Shows only the first image. */
        var isSingleSelection = false
        /** Keeps the status bar, tinted with [bgColor]; otherwise the viewer hides it. */
        var isStatusbar = false
        /** Lays [imageEngine] over the images. */
        var shouldShareOptionVisible = false
        /**
         * Shown only when shouldShareOptionVisible is also set.
         */
        var imageEngine: ImageEngine? = null
        var shareCallback: ShareCallback? = null
        /** The colour behind the images. */
        var bgColor = Color.BLACK

        /**
         * Each call builds a new pager and dialog from the settings as they are now.
         */
        fun start() {
            ImagePicker(this).show()
        }
    }

    private fun show() {
        // Throws when the Builder was given a null context.
        val context = builder.context!!
        // Single selection wins over limit: 5 urls with limit 3 page through 3, and a limit of 0
        // or below pages through all 5.
        val urls = when {
            builder.isSingleSelection -> builder.urls.take(1)
            builder.limit > 0 -> builder.urls.take(builder.limit)
            else -> builder.urls
        }
        val pager = ViewPager(context)
        pager.adapter = UrlPagerAdapter(urls)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                builder.shareCallback?.onShareReady(position)
            }
        })
        val root = FrameLayout(context)
        root.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val overlay = builder.imageEngine
        // Added after the pager, so the overlay draws on top of the images.
        if (builder.shouldShareOptionVisible && overlay != null) {
            root.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        val theme = if (builder.isStatusbar) android.R.style.Theme_DeviceDefault_NoActionBar
        else android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen
        val dialog = Dialog(context, theme)
        dialog.setContentView(root)
        // Paints the window behind the pager, seen around images fitted smaller than the screen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(builder.bgColor))
        if (builder.isStatusbar) {
            // Only here, as the fullscreen theme hides the bar.
            dialog.window?.statusBarColor = builder.bgColor
        }
        // onPageSelected fires only when another page is paged in, so the first image is announced
        // here, before the dialog shows.
        builder.shareCallback?.onShareReady(0)
        dialog.show()
    }

    private class UrlPagerAdapter(private val urls: List<String?>) : PagerAdapter() {
        override fun getCount() = urls.size

        /**
         * instantiateItem returns the page view itself as its key.
         */
        override fun isViewFromObject(view: View, item: Any) = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = SimpleDraweeView(container.context)
            image.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
            image.setImageURI(urls[position])
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
