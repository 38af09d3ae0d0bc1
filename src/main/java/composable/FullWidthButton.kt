/*
 * Draws a full-width, square-cornered button with an optional leading icon and an uppercased label
 * taken from a string resource. The enabled flag controls both the click handling and a
 * half-opacity background. The Facebook and Google buttons reuse this with their own colours and
 * icons.
 */
package composable

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Dimensions

@Composable
fun FullWidthButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    @StringRes labelRes: Int,
    icon: ImageVector? = null,
    contentDescription: String = "",
    backgroundColor: Color,
    contentColor: Color,
    enabled: Boolean = true
) {
    // When disabled, Button switches to disabledContainerColor. Both colour paths end at the
    // background with alpha 0.5, so a disabled button looks the same either way.
    Button(
        onClick = {
            if (enabled) {
                onClick()
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            // Disabled buttons show the background at half opacity
            containerColor = backgroundColor.copy(alpha = if (enabled) 1f else 0.5f),
            disabledContainerColor = backgroundColor.copy(alpha = 0.5f)
        ),
        shape = RectangleShape
    ) {
        // Vertical padding comes from Dimensions, so every button using this shares one height.
        Row(
            modifier = Modifier.padding(vertical = Dimensions.buttonVerticalPadding()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null icon, both the icon and its 12dp spacer are left out, so the label
            // stands alone.
            icon?.let {
                // An unspecified tint keeps the vector's own colours, such as a multicoloured
                // brand logo, instead of tinting it with contentColor.
                Icon(
                    imageVector = icon,
                    contentDescription = contentDescription,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Kotlin's uppercase() ignores the device locale, so the case change is the same on
            // every device.
            Text(
                text = stringResource(labelRes).uppercase(),
                color = contentColor
            )
        }
    }
}
