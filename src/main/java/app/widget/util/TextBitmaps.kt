package app.widget.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.TypedValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlin.math.ceil

/** A size in sp as pixels on this screen. */
fun dimensionToPx(value: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics)

/**
 * Draws `text` (fontSize in sp, letterSpacing in em) into a bitmap as wide as its longest line, with
 * lines `lineHeightPx` apart and at most `maxLines` of them; when text is cut off, its last line fades
 * from `color` into `dimmedColor`. Widgets show text this way to use the app's own text rendering.
 */
fun createTextBitmap(
    context: Context,
    text: String,
    fontSize: Float,
    lineHeightPx: Int,
    color: Color,
    dimmedColor: Color,
    letterSpacing: Float,
    maxLines: Int,
): Bitmap {
    val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
        textSize = dimensionToPx(fontSize, context)
        this.color = color.toArgb()
        this.letterSpacing = letterSpacing
    }
    val width = ceil(StaticLayout.getDesiredWidth(text, paint)).toInt().coerceAtLeast(1)
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setIncludePad(false)
        .build()
    val lines = minOf(layout.lineCount, maxLines).coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(width, lineHeightPx.coerceAtLeast(1) * lines, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    for (line in 0 until lines) {
        if (line == lines - 1 && layout.lineCount > lines) {
            paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, color.toArgb(), dimmedColor.toArgb(), Shader.TileMode.CLAMP)
        }
        val baseline = line * lineHeightPx + (lineHeightPx - paint.fontMetrics.ascent - paint.fontMetrics.descent) / 2
        canvas.drawText(text, layout.getLineStart(line), layout.getLineEnd(line), 0f, baseline, paint)
    }
    return bitmap
}
