package app.mediacontrol

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.width

/**
 * The track's texts, one line each and `fraction` wide: the work's title, then the work part, the
 * composer and the performers in a smaller size. Without `enabled` (a large system font) all are smaller.
 */
@Composable
fun TrackInfo(workTitle: String, workPart: String, composer: String, artist: String, fraction: Dp, enabled: Boolean) {
    val titleSize = if (enabled) 14f else 12f
    GlanceText(text = workTitle, maxLines = 1, fontSize = titleSize, lineHeight = titleSize + 4, modifier = GlanceModifier.width(fraction), color = Color.White)
    for (line in listOf(workPart, composer, artist).filter { it.isNotEmpty() }) {
        GlanceText(text = line, maxLines = 1, fontSize = titleSize - 2, lineHeight = titleSize + 2, modifier = GlanceModifier.width(fraction), color = Color.White.copy(alpha = 0.7f))
    }
}
