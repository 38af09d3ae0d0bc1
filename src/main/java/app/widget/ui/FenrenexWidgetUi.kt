/*
 * Draws a Glance home-screen widget for a playing track or an active ad. FenrenexWidgetUi picks an
 * artwork URL from the ad state, loads it in a LaunchedEffect, and tints the background with a
 * color extracted from that bitmap. CoverImage shows the same bitmap. The layout stacks a tinted
 * box, a scrim and a shadow image, then the logo and a row of cover and ContentUi. The row's
 * spacers and padding are repeated in the width budget handed to ContentUi, so changing one means
 * changing the other.
 */
package app.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.graphics.Bitmap
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import app.mediacontrol.ContentUi
import app.mediacontrol.CoverImage
import app.widget.R
import app.widget.image.ArtworkColorExtractor
import app.widget.image.loadBitmap
import com.fenrenex.feature.widget.data.model.WidgetAdState
import com.fenrenex.feature.widget.data.model.WidgetPlaybackState
import com.fenrenex.feature.widget.data.model.WidgetSkipState
import com.fenrenex.feature.widget.data.model.WidgetTrackMetadata

val accentColor = Color.Transparent
private val scrimColor = Color(0xFF1C1E26).copy(alpha = 0.4f)
val paddingSmall = 8.dp
val paddingMedium = 12.dp
val dividerColor = Color.Transparent.copy(alpha = 0.15f)
val shadowColor = Color.Black.copy(alpha = 0.5f)
/**
 * Alpha for the extracted background color, so the tint is partly see-through under the scrim and
 * shadow layers.
 */
private val imageAlpha = 0.7f

/**
 * Spacer used at both ends of the widget row.
 */
@Composable
private fun DefaultWidgetSpacer() {
    Spacer(modifier = GlanceModifier
        .fillMaxHeight()
        .width(paddingMedium))
}

/**
 * Renders the small logo used in the widget layout.
 */
@Composable
private fun FenrenexLogo() {
    Image(
        provider = ImageProvider(R.drawable.widget_logo),
        contentDescription = null,
        modifier = GlanceModifier
            .size(12.dp),
        contentScale = ContentScale.Crop,
    )
}

/**
 * Background layer that darkens the widget with a scrim.
 */
@Composable
private fun WidgetBackgroundDarkeningLayer() {
    Box(modifier = GlanceModifier
        .fillMaxSize()
        .background(scrimColor)
    ) {
    }
}

/**
 * Background shadow that softens the widget edges.
 */
@Composable
private fun WidgetBackgroundShadow() {
    Image(
        provider = ImageProvider(R.drawable.widget_background_shadow),
        contentDescription = null,
        modifier = GlanceModifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Widget layout: a background tinted from the loaded artwork, a darkening layer and a shadow,
 * then the logo and a row with the cover image and the track content.
 */
@Composable
fun FenrenexWidgetUi(
    trackMetadata: WidgetTrackMetadata,
    adState: WidgetAdState,
    playbackWidgetState: WidgetPlaybackState,
    skipState: WidgetSkipState,
    width: Dp,
    height: Dp,
    onSkipPrevious: () -> Unit,
    onSkipNext: () -> Unit,
    onPlayPause: () -> Unit,
    onImageClicked: Action,
    isExpanded: Boolean
) {
    val context = LocalContext.current
    // Keyed on the track and ad state, so the artwork goes back to null whenever either changes
    // and stays null until the new load succeeds.
    var artwork by remember(trackMetadata, adState) { mutableStateOf<Bitmap?>(null) }
    // Not keyed, so the last extracted tint carries over to a new track until its artwork loads.
    // It starts as the transparent accentColor.
    var backgroundColor by remember { mutableStateOf(accentColor) }

    /**
     * Square size for the artwork, derived from widget height.
     */
    val coverSize = remember(height) { height - paddingSmall * 2 - paddingMedium }

    /**
     * Width left for the track content next to the cover.
     */
    val titleMaxWidthDp = remember(width, coverSize) {
        // Subtracts exactly what the row uses besides the content: 16dp outer padding, 12dp for
        // each DefaultWidgetSpacer, the 16dp spacer after the cover, and the cover. Example:
        // height 100dp gives a cover of 100-16-12 = 72dp, and width 300dp then leaves
        // 300-16-4-72-36 = 172dp.
        width - paddingSmall * 2 - paddingSmall / 2 - coverSize - paddingMedium * 3
    }

    // Restarts whenever the track or ad state changes, and cancels any load still running for the
    // previous keys.
    LaunchedEffect(trackMetadata, adState) {
        val artworkUrl = when (adState) {
            is WidgetAdState.NoAd -> trackMetadata.albumArtUrl
            is WidgetAdState.AdActive -> adState.adImageUrl
        }
        try {
            artwork = loadBitmap(context, artworkUrl, false, false)
            // A null bitmap leaves the background color unchanged. The extracted Int is read as an
            // ARGB color.
            artwork?.let { backgroundColor = Color(ArtworkColorExtractor.extractColor(it)) }
        } catch (e: Exception) {
            // Loading failures keep the current artwork and background.
        }
    }

    Box(modifier = GlanceModifier
        .fillMaxSize()
        .background(backgroundColor.copy(alpha = imageAlpha))
    ) {
        // Box children stack in order, so the scrim and then the shadow are drawn over the tinted
        // base.
        WidgetBackgroundDarkeningLayer()
        WidgetBackgroundShadow()

        Box(
            modifier = GlanceModifier.fillMaxSize().padding(paddingSmall),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The logo sits at the end-center of the padded box, and the Row, drawn after it,
            // fills the same area on top.
            FenrenexLogo()
            Row(
                modifier = GlanceModifier.fillMaxSize()
                ) {
                DefaultWidgetSpacer()
                CoverImage(
                    bitmap = artwork,
                    size = coverSize,
                    contentDescription = trackMetadata.artist,
                    onImageClicked = onImageClicked,
                )
                Spacer(
                    modifier = GlanceModifier
                        .fillMaxHeight()
                        .width(paddingMedium + paddingSmall / 2)
                )
                // fraction receives the remaining width in dp, and the controls are enabled only
                // when isExpanded.
                ContentUi(
                    fraction = titleMaxWidthDp,
                    trackMetadata = trackMetadata,
                    adState = adState,
                    playbackWidgetState = playbackWidgetState,
                    skipState = skipState,
                    onSkipPrevious = onSkipPrevious,
                    onSkipNext = onSkipNext,
                    onPlayPause = onPlayPause,
                    enabled = isExpanded,
                )
                DefaultWidgetSpacer()
            }
        }
    }
}
