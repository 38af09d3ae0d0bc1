package app.widgetprovider

import androidx.glance.appwidget.GlanceAppWidget
import widget.FenrenexWidget

class ProvideFenrenexWidgetUseCase {
    fun run(): GlanceAppWidget = FenrenexWidget()
}
