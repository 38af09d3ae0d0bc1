package widget

import com.fenrenex.app.R

object WidgetDrawables {
    val placeholderIcon = R.drawable.ic_widget_placeholder
}

object WidgetStrings {
    val placeholderText = R.string.widget_placeholder_text
}
