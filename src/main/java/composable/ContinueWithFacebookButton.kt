/*
 * Renders the Facebook sign-in button by passing FullWidthButton a fixed label, icon, icon
 * description and colour pair. Callers choose only the layout modifier, the enabled flag and the
 * click action.
 */
package composable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.ColorScheme
import app.theme.Drawables
import app.theme.Strings

@Composable
fun ContinueWithFacebookButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The 8dp top padding goes after the caller's modifier and adds to FullWidthButton's own 16dp
    // top padding.
    FullWidthButton(
        modifier = modifier.padding(top = 8.dp),
        onClick = onClick,
        labelRes = Strings.continueWithFacebook,
        icon = ImageVector.vectorResource(Drawables.facebookIcon),
        backgroundColor = ColorScheme.facebook(),
        contentColor = ColorScheme.white(),
        enabled = enabled,
        contentDescription = stringResource(Strings.facebookIconDescription)
    )
}
