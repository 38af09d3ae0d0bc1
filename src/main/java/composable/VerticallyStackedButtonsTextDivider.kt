package composable

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Strings

/** The source form of the compiled VerticallyStackedButtonsTextDividerKt.java. */
@Composable
fun VerticallyStackedButtonsTextDivider(modifier: Modifier = Modifier) {
    Text(stringResource(Strings.divider), modifier.padding(top = 24.dp), style = MaterialTheme.typography.bodySmall)
}
