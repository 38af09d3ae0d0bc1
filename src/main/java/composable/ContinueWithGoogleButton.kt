/*
 * Renders the Google sign-in button through FullWidthButton with a fixed label, icon, icon
 * description and black-on-white colours. Callers supply only layout, the enabled flag and the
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
fun ContinueWithGoogleButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The 32dp bottom padding goes after the caller's modifier, while FullWidthButton adds 16dp on
    // top, so this button's spacing differs from the Facebook one.
    FullWidthButton(
        modifier = modifier.padding(bottom = 32.dp),
        onClick = onClick,
        labelRes = Strings.continueWithGoogle,
        icon = ImageVector.vectorResource(Drawables.googleIcon),
        backgroundColor = ColorScheme.white(),
        contentColor = ColorScheme.black(),
        enabled = enabled,
        contentDescription = stringResource(Strings.googleIconDescription)
    )
}
