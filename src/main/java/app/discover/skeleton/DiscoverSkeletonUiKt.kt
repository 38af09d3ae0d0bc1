/*
 * Draws a static loading placeholder: a full-height column of translucent blocks, each finished
 * with shimmerEffect, in the rough shape of a discover page. The public composable lays out a hero
 * area over 45% of the height, two rows of tiles, a header row and a sideways-scrolling row. Each
 * entry in that row comes from the private album helper. The only remembered state is that row's
 * scroll position; nothing else is shared between calls.
 */
package app.discover.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp

import app.compose.applyWindowInsetPadding

import modifier.shimmerEffect

import app.theme.AppTheme

/**
 * Skeleton loading UI for the Discover screen: a hero block, two rows of tiles,
 * a header row and a horizontally scrolling row of album placeholders.
 * Draws nothing when [visible] is false.
 */
@Composable
fun DiscoverSkeletonUi(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
) {
    // Returning here emits no layout nodes at all, so the caller's modifier is not applied and the
    // placeholder takes up no space.
    if (!visible) return

    // Two backgrounds are stacked, the theme background and then the scrim at 40% alpha over it.
    // Inset padding comes after both, so the colour runs under the system bars, while bottom =
    // false leaves the bottom edge unpadded. clipToBounds trims whatever children draw past the
    // measured height.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .background(AppTheme.colors.scrim.copy(alpha = 0.4f))
            .applyWindowInsetPadding(bottom = false)
            .fillMaxHeight()
            .clipToBounds()
    ) {
        // Hero placeholder: artwork, title and subtitle
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.45f)
                .background(AppTheme.colors.scrim.copy(alpha = 0.4f)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Every placeholder block paints surface colour at 5% alpha and then applies
            // shimmerEffect; only the size and spacing differ between blocks.
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                    .shimmerEffect()
            )
            // Padding comes before width and height, so the 16dp gap sits outside the bar and the
            // bar itself stays 180 by 20dp.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .width(180.dp)
                    .height(20.dp)
                    .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                    .shimmerEffect()
            )
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(120.dp)
                    .height(12.dp)
                    .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                    .shimmerEffect()
            )
        }

        // This section paints the plain background over the outer scrim layer, so only the hero
        // area above keeps the tint. The hero adds its own second scrim, which makes it darker
        // than the outer layer alone.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(horizontal = 24.dp)
        ) {
            // Two rows of two tiles each
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp)
            ) {
                // Both tiles have weight 1 beside a fixed 16dp spacer, so they split the remaining
                // width evenly. On a 312dp row, for example, each tile is (312 - 16) / 2 = 148dp.
                // Clipping before the background rounds the painted corners.
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                        .shimmerEffect()
                )
            }

            // Same layout as the first tile row, but 12dp below it instead of 24dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
            ) {
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.width(16.dp))
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .weight(1f)
                        .clip(RoundedCornerShape(6.dp))
                        .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                        .shimmerEffect()
                )
            }

            // Section header: title on the left, action on the right
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background)
                    .padding(top = 48.dp)
            ) {
                // The title takes 60% of the row and the action a fixed 100dp. The weighted spacer
                // gets whatever is left. On a 312dp row that is 187.2dp for the title and about
                // 24.8dp for the spacer, which pushes the action to the right edge.
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .fillMaxWidth(0.6f)
                        .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                        .shimmerEffect()
                )
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .height(32.dp)
                        .width(100.dp)
                        .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                        .shimmerEffect()
                )
            }

            // Horizontally scrolling album placeholders
            Row(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
            ) {
                // Each entry is 140dp wide plus a 16dp end gap, so three entries need 468dp. That
                // usually overflows the row, hence horizontalScroll. The fractions vary only the
                // subtitle length.
                AlbumSkeleton(widthFraction = 0.8f)
                AlbumSkeleton(widthFraction = 0.4f)
                AlbumSkeleton(widthFraction = 0.6f)
            }

            // This 400dp filler extends the content below the visible area, where the outer
            // clipToBounds cuts it off.
            Box(
                modifier = Modifier
                    .background(AppTheme.colors.background)
                    .fillMaxWidth()
                    .height(400.dp)
            )
        }
    }
}

/**
 * Builds one album placeholder: a 140dp column holding a square image, since the full-width
 * aspectRatio(1f) makes it 140 by 140dp, then a full-width title bar and a subtitle bar sized by
 * widthFraction. For example, 0.4 gives a 56dp subtitle. Because padding comes before width, the
 * end gap is added outside the 140dp, so each entry occupies 156dp.
 */
@Composable
private fun AlbumSkeleton(
    modifier: Modifier = Modifier,
    widthFraction: Float = 1f,
) {
    Column(
        modifier = Modifier
            .padding(end = 16.dp)
            .width(140.dp)
    ) {
        // Image skeleton
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                .shimmerEffect()
        )

        // Title skeleton
        Box(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth()
                .height(16.dp)
                .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                .shimmerEffect()
        )

        // Subtitle skeleton
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .fillMaxWidth(widthFraction)
                .height(16.dp)
                .background(AppTheme.colors.surface.copy(alpha = 0.05f))
                .shimmerEffect()
        )
    }
}
