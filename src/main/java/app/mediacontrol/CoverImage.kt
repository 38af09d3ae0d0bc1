/*
 * Draws the widget's clickable cover art in a column as wide as size. The column holds a gap of
 * half paddingMedium, then a square box. The box shows either the bitmap or, when none is given, a
 * plain shadow-coloured placeholder. Tapping anywhere in the column, gap included, fires
 * onImageClicked.
 */
package app.mediacontrol

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width
import app.widget.ui.dividerColor
import app.widget.ui.paddingMedium
import app.widget.ui.shadowColor

@Composable
fun CoverImage(
    bitmap: Bitmap?,
    size: Dp,
    contentDescription: String,
    onImageClicked: Action,
) {
    // clickable sits on the column, not on the image, so taps on the top gap and on the
    // placeholder also trigger the action.
    Column(
        modifier = GlanceModifier.fillMaxHeight()
            .width(size)
            .clickable(onImageClicked),
    ) {
        Spacer(
            modifier = GlanceModifier.fillMaxWidth()
                .height(paddingMedium / 2),
        )
        Box(modifier = GlanceModifier.size(size), contentAlignment = Alignment.Center) {
            if (bitmap != null) {
                // The cover fills the box, an overlay covers it and a copy 1.dp smaller is drawn on top.
                Image(
                    provider = ImageProvider(bitmap),
                    contentDescription = contentDescription,
                    modifier = GlanceModifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
                // The overlay has no content of its own. The outer box centres the next image,
                // which is 1.dp smaller than size, so only a border about 0.5.dp wide of this fill
                // shows on each side. For example, a 64.dp box shows a 63.dp cover.
                Box(
                    modifier = GlanceModifier.fillMaxSize()
                        .background(dividerColor),
                    contentAlignment = Alignment.Center,
                ) {}
                // contentDescription is null here because the first image already carries it, so
                // the cover is described only once.
                Image(
                    provider = ImageProvider(bitmap),
                    contentDescription = null,
                    modifier = GlanceModifier.size(size - 1.dp).cornerRadius(0.dp),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(
                    modifier = GlanceModifier.fillMaxSize()
                        .background(shadowColor),
                    contentAlignment = Alignment.Center,
                ) {}
            }
        }
    }
}
