/*
 * Draws letter tiles, bitmaps filled with a color picked from a resource array by hashing a key.
 * Each tile is topped with the name's uppercased first character, or with the default app icon
 * when that character is not an ASCII letter, digit or '?'. The paint, canvas, bounds and
 * one-character buffer are shared by every call on an instance.
 */
package app.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import kotlin.math.abs
import org.app.batterydukan.R

class LetterTileProvider(context: Context, private val fontSize: Int) {

    private val paint = TextPaint()
    private val textBounds = Rect()
    private val canvas = Canvas()
    private val textBuffer = CharArray(1)

    private val colorArray = context.resources.obtainTypedArray(R.array.letter_tile_colors)
    private var defaultIcon = BitmapFactory.decodeResource(context.resources, android.R.drawable.sym_def_app_icon)

    init {
        paint.color = Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        paint.isAntiAlias = true
    }

    fun createLetterTile(name: String?, key: String, width: Int, height: Int): Bitmap {
        // A null or empty name sets both name and key to "?", so all such tiles get one color and
        // a '?' glyph.
        var actualName = "?"
        var actualKey = "?"
        if(name != null && name.isNotEmpty()) {
            actualName = name
            actualKey = key
        }

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val firstLetter = actualName[0]

        canvas.setBitmap(bitmap)

        // Only the first eight colors are used; a hash of -13 gives index 5.
        val tileColorIndex = abs(actualKey.hashCode()).rem(8)

        val tileBackgroundColor = colorArray.getColor(tileColorIndex, Color.CYAN)
        canvas.drawColor(tileBackgroundColor)
        if(isValidChar(firstLetter)) {
            textBuffer[0] = firstLetter.uppercaseChar()
            paint.textSize = fontSize.toFloat()
            paint.getTextBounds(textBuffer, 0, 1, textBounds)
            // The baseline sits half the glyph height below the center, so with centered alignment
            // the letter lands near the middle.
            canvas.drawText(textBuffer, 0, 1, (width / 2).toFloat(), (height / 2 + (textBounds.bottom - textBounds.top) / 2).toFloat(), paint)
        }else {
            try {
                canvas.drawBitmap(defaultIcon, 0f,0f, null)
            }catch (ex: Exception) {
                ex.printStackTrace()
            }

        }


        return bitmap
    }

    companion object Companion {
        fun isValidChar(char: Char): Boolean {
            return (char in 'A'..'Z') || (char in 'a'..'z') || (char in '0'..'9') || char == '?'
        }

    }

}
