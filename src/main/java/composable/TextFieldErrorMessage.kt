package composable

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** The source form of the compiled TextFieldErrorMessageKt.java. */
@Composable
fun TextFieldErrorMessage(modifier: Modifier = Modifier, @StringRes text: Int) {
    Text(
        stringResource(text), modifier.padding(top = 8.dp).fillMaxWidth(),
        color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall
    )
}
