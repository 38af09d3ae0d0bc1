/*
 * Connects the Android widget broadcast receiver to the Glance widget it renders, FenrenexWidget.
 */
package com.fenrenex.feature.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import widget.FenrenexWidget

class FenrenexWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = FenrenexWidget()
}
