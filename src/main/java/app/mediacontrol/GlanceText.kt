/*
 * Renders text as an image. createTextBitmap draws the text into a bitmap using the font size,
 * line height, colours, letter spacing and line limit. Glance then shows that bitmap with the
 * given modifier.
 */
package app.mediacontrol

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import app.widget.util.createTextBitmap
import app.widget.util.dimensionToPx

@Composable
fun GlanceText(
    text: String,
    maxLines: Int,
    fontSize: Float,
    lineHeight: Float,
    modifier: GlanceModifier = GlanceModifier,
    color: Color = Color.Black,
    dimmedColor: Color = Color.Black.copy(alpha = 0.3f),
    letterSpacing: TextUnit = 0.1.em,
) {
    // lineHeight is converted to whole pixels with dimensionToPx before drawing, and the fraction
    // is dropped by toInt. fontSize is passed on unconverted, and letterSpacing is passed only as
    // its raw em number, so 0.1.em becomes 0.1.
    val context = LocalContext.current
    // The text is drawn into a bitmap and shown as an image.
    Image(
        provider = ImageProvider(
            createTextBitmap(
                context,
                text,
                fontSize,
                dimensionToPx(lineHeight, context).toInt(),
                color,
                dimmedColor,
                letterSpacing.value,
                maxLines,
            )
        ),
        contentDescription = null,
        modifier = modifier,
    )
}
