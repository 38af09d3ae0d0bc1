package composable

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/** The source form of the compiled HeadlineKt.java, which calls material3 by names Java cannot call. */
@Composable
fun Headline(modifier: Modifier = Modifier, @StringRes text: Int) {
    Text(stringResource(text), modifier, style = MaterialTheme.typography.headlineMedium)
}
