package app.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding

/**
 * The widget while nothing has played yet: the placeholder's icon and text, centred on a translucent
 * panel. PlaceholderUiKt.java is this function as the Compose compiler emitted it.
 */
@Composable
fun PlaceholderUi() {
    Column(
        modifier = GlanceModifier.fillMaxSize().background(Color.White.copy(alpha = 0.6f)).padding(horizontal = 40.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
        content = PlaceholderUiComposables.placeholderLambda,
    )
}
