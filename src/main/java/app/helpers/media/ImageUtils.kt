package app.helpers.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

/**
 * Snapshots of a shown image, saved where the share sheet can read them.
 */
object ImageUtils {

    /** Draws the view into a bitmap of its size; null for a null view or one not laid out yet. */
    fun getBitmapFromView(view: View?): Bitmap? {
        // createBitmap rejects a zero width or height, which a view has before layout.
        if (view == null || view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Saves the bitmap as a PNG in the cache and returns its content Uri from the app's
     * FileProvider. Each call overwrites the previous snapshot.
     */
    fun getImageUri(context: Context, bitmap: Bitmap): Uri {
        val dir = File(context.cacheDir, "shared_images")
        // Result ignored: false also means the folder already exists.
        dir.mkdirs()
        val file = File(dir, "shared_image.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The authority must match a provider in the manifest that covers this folder, or
        // getUriForFile throws.
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
