/*
 * Builds a modifier that pads content by the safe-drawing window insets on whichever of the four
 * sides are enabled. The padding is computed inside composed, so the insets are read when the
 * modifier is used in composition. Each flag combination maps to one set of sides passed to only,
 * and asPaddingValues turns those sides into padding.
 */
package app.compose

import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Applies [WindowInsets] to given composable.
 *
 * @param top apply top safe area padding.
 * @param start apply left/start safe area padding.
 * @param end apply right/end safe are padding.
 * @param bottom apply bottom safe area padding.
 */
fun Modifier.applyWindowInsetPadding(
    top: Boolean = true,
    start: Boolean = true,
    end: Boolean = true,
    bottom: Boolean = true,
) = this.composed {
    // Branch order matters because when takes the first match: the all-four case comes before the
    // triples, and the triples come before the pairs. So top, start and end without bottom lands
    // on the three-side branch, not on top and start.
    when {
        // With every flag false no insets are applied, and the lambda receiver is returned
        // unchanged.
        !top && !start && !end && !bottom -> {
            this@composed
        }
        top && start && end && bottom -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Start + WindowInsetsSides.Top + WindowInsetsSides.End + WindowInsetsSides.Bottom,
                ).asPaddingValues(),
            )
        }
        // The four three-side branches cover every case where exactly one flag is false.
        top && start && end -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Start + WindowInsetsSides.Top + WindowInsetsSides.End,
                ).asPaddingValues(),
            )
        }
        top && start && bottom -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Start + WindowInsetsSides.Top + WindowInsetsSides.Bottom,
                ).asPaddingValues(),
            )
        }
        top && end && bottom -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Top + WindowInsetsSides.End + WindowInsetsSides.Bottom,
                ).asPaddingValues(),
            )
        }
        start && end && bottom -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Start + WindowInsetsSides.End + WindowInsetsSides.Bottom,
                ).asPaddingValues(),
            )
        }
        // The six pair branches cover every case where exactly two flags are true, since any third
        // true flag was caught above.
        top && start -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Start + WindowInsetsSides.Top,
                ).asPaddingValues(),
            )
        }
        top && end -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Top + WindowInsetsSides.End,
                ).asPaddingValues(),
            )
        }
        top && bottom -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Top + WindowInsetsSides.Bottom,
                ).asPaddingValues(),
            )
        }
        start && end -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Start + WindowInsetsSides.End,
                ).asPaddingValues(),
            )
        }
        start && bottom -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.Start + WindowInsetsSides.Bottom,
                ).asPaddingValues(),
            )
        }
        end && bottom -> {
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    WindowInsetsSides.End + WindowInsetsSides.Bottom,
                ).asPaddingValues(),
            )
        }
        else -> {
            // Reached only when exactly one flag is true, because zero, two, three and four true
            // flags are all matched above.
            this@composed.padding(
                WindowInsets.safeDrawing.only(
                    when {
                        // The first true flag wins, and falling through to Bottom means bottom is
                        // the only one set. For example, only end true gives
                        // WindowInsetsSides.End.
                        top -> WindowInsetsSides.Top
                        start -> WindowInsetsSides.Start
                        end -> WindowInsetsSides.End
                        else -> WindowInsetsSides.Bottom
                    },
                ).asPaddingValues(),
            )
        }
    }
}
