/*
 * Renders a Material 3 top app bar across the full available width, with an optional title from a
 * string resource and a back arrow. Tapping the arrow calls onNavigateUp, so the caller decides
 * what navigating up does. Colors come from MaterialTheme.colorScheme unless the caller passes a
 * background.
 */
package composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * The opt-in is needed because TopAppBar and TopAppBarDefaults.topAppBarColors belong to the
 * experimental Material 3 API. Without it, these calls raise opt-in errors at compile time.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FenrenexToolbar(
    modifier : Modifier = Modifier,
    title: Int? = null,
    backgroundColor: Color? = null,
    onNavigateUp: () -> Unit
) {
    // A null title shows an empty string, because stringResource needs a real resource id. A null
    // backgroundColor falls back to the scheme's surface. The title and navigation icon always use onSurface.
    TopAppBar(
        title = {
            Text( text = if(title != null) stringResource(id = title) else "" )
        },
        modifier = modifier.fillMaxWidth(),
        navigationIcon = {
            IconButton(
                onClick = onNavigateUp
            ) {
                // The IconButton holds only this icon, so a tap anywhere in its touch area runs
                // onNavigateUp.
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = backgroundColor ?: MaterialTheme.colorScheme.surface,
            navigationIconContentColor = MaterialTheme.colorScheme.onSurface,
            titleContentColor = MaterialTheme.colorScheme.onSurface
        )
    )
}
