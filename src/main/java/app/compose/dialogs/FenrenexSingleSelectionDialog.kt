/*
 * Shows a modal dialog with a title, a list of choice rows and an optional single text button, and
 * draws nothing when visible is false. Each row's look comes only from its spec's isSelected flag,
 * and a tap only calls that spec's onClick. The dialog stores no selection of its own, so the
 * caller must recompose it with updated items for the check mark to move. Closing it likewise
 * depends on the caller acting in onDismiss or the button's onClick.
 */
package app.compose.dialogs

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ShapeHolder
import app.theme.TypographyHolder
import com.fenrenex.core.R
import dialogs.spec.DialogButtonSpec
import dialogs.spec.SingleSelectionItemSpec

@Composable
fun showSingleSelectionDialog(
    modifier: Modifier = Modifier,
    @StringRes titleRes: Int,
    titleStyle: TextStyle = MaterialTheme.typography.headlineSmall,
    buttonSpec: DialogButtonSpec? = null,
    onDismiss: (() -> Unit)? = null,
    placeholderStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    titleColor: Color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f),
    items: List<SingleSelectionItemSpec>,
    visible: Boolean = true
) {
    // Returning before AlertDialog means a hidden dialog adds nothing to the composition, so
    // hiding it is just a recomposition with visible set to false.
    if (!visible) return

    // With a null onDismiss, a back press or outside tap does nothing, and the dialog stays until
    // the caller changes visible.
    AlertDialog(
        onDismissRequest = { onDismiss?.invoke() },
        confirmButton = {},
        dismissButton = {
            if (buttonSpec != null) {
                // The only button sits in the dismiss slot and the confirm slot is empty, so a
                // null buttonSpec leaves the dialog with no buttons at all.
                TextButton(
                    onClick = buttonSpec.onClick, colors = ButtonDefaults.textButtonColors(
                        containerColor = Color.Unspecified,
                        contentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.87f)
                    )
                ) {
                    // button label is shown in upper case
                    val uppercaseText = stringResource(buttonSpec.textRes).uppercase()
                    // The explicit color replaces the button's 0.87-alpha content color, so the
                    // label is full onSurface unless textColorOverride is set.
                    Text(
                        text = uppercaseText,
                        color = buttonSpec.textColorOverride ?: MaterialTheme.colorScheme.onSurface,
                        style = TypographyHolder.button
                    )
                }
            }
        },
        shape = ShapeHolder.dialogShape,
        modifier = modifier,
        title = {
            Text(
                text = stringResource(titleRes),
                color = titleColor,
                textAlign = TextAlign.Start,
                style = titleStyle
            )
        }, text = {
            Column {
                // zero-height text carrying the placeholder style
                Text(
                    text = "Placeholder",
                    modifier = Modifier.height(0.dp),
                    color = Color.Unspecified,
                    textAlign = TextAlign.Start,
                    style = placeholderStyle
                )

                // Rows follow the list order, and an empty list leaves just the title and any
                // button.
                items.forEach { item ->
                    singleItemRow(item.text, item.isSelected, item.onClick)
                }
            }
        }
    )
}

/**
 * Each row is 40dp tall plus 8dp of top padding, so it takes 48dp of height, and the whole width
 * is clickable.
 */
@Composable
private fun singleItemRow(text: String, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .height(40.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val itemStyle = TypographyHolder.textStyle()
        // A selected row's label is drawn at full onSurface opacity and every other label at 40
        // percent, so with three items and the second selected, only the second reads at full
        // strength.
        val alpha = if (isSelected) 1f else 0.4f
        Text(
            text = text, color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha), style = itemStyle
        )

        // The weighted spacer takes the leftover width and pushes the check icon to the row's end
        // edge.
        Spacer(modifier = Modifier.weight(1f))

        if (isSelected) {
            // The icon appears only on selected rows, and its null contentDescription keeps
            // accessibility services from announcing it separately.
            Icon(
                painter = painterResource(R.drawable.mtrl_ic_check_mark),
                modifier = Modifier.size(28.dp),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
