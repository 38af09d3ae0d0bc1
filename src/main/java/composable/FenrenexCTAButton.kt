/*
 * Draws a full-width call-to-action button inside a Box with 20 dp of top padding. When loading is
 * true, a Loader is layered over the button. The loading flag never changes enabled, so callers
 * set both themselves.
 */
package composable

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme

/**
 * text is a string resource id that is passed on as labelRes. description defaults to empty and
 * becomes the contentDescription. color sets only the background, while the content color is
 * always ColorScheme.contentColor().
 */
@Composable
fun FenrenexCTAButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes text: Int,
    description: String = "",
    color: Color = ColorScheme.accent(),
    enabled: Boolean,
    loading: Boolean
) {
    Box(
        modifier = modifier.fillMaxWidth().padding(top = 20.dp)
    ) {
        //CTA button
        FullWidthButton(
            onClick = onClick,
            labelRes = text,
            contentDescription = description,
            backgroundColor = color,
            contentColor = ColorScheme.contentColor(),
            enabled = enabled
        )

        //show loader
        if(loading) {
            // The Box draws later children on top, so the Loader overlaps the button. Its extra 12
            // dp of top padding pushes it below the Box's exact center.
            Loader(
                modifier = Modifier.align(Alignment.Center).padding(top = 12.dp)
            )
        }
    }
}
