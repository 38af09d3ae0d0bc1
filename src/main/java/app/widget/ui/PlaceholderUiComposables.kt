/*
 * Supplies the content of a Glance column: a 24dp icon with a localized line of centered text 8dp
 * below it. The public lambda only forwards its ColumnScope receiver to a private render function,
 * which emits both children into that column.
 */
package app.widget.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontFamily
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import widget.WidgetDrawables
import widget.WidgetStrings

// Column content shown by the widget while no data is available: an icon above a short text.
internal object PlaceholderUiComposables {

    /**
     * Inside the lambda, this is the caller's ColumnScope, and passing it on makes render place
     * its children in that column.
     */
    val placeholderLambda: @Composable ColumnScope.() -> Unit = {
        PlaceholderContent.render(this)
    }

    /**
     * Being private, render can only be reached through placeholderLambda.
     */
    private object PlaceholderContent {
        @Composable
        fun render(column: ColumnScope) = with(column) {
            // Glance Text takes a plain String, so the widget's Context is read from the
            // composition to resolve the string resource.
            val context = LocalContext.current
            // A null contentDescription marks the icon as decorative for accessibility services,
            // and ContentScale.Fit keeps its aspect ratio inside the 24dp box.
            Image(
                provider = ImageProvider(WidgetDrawables.placeholderIcon),
                contentDescription = null,
                modifier = GlanceModifier.size(24.dp),
                contentScale = ContentScale.Fit
            )

            // The text colour is black at 87% opacity, and the top padding sets the gap below the
            // icon.
            Text(
                text = context.getString(WidgetStrings.placeholderText),
                modifier = GlanceModifier.padding(top = 8.dp),
                style = TextStyle(
                    color = ColorProvider(Color.Black.copy(alpha = 0.87f)),
                    fontSize = 13.sp,
                    fontFamily = FontFamily.SansSerif,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
