/*
 * Redraws every placed instance of the widget from the provider. Every other use case here calls
 * it after writing new state.
 */
package app.widget2

import android.content.Context
import androidx.glance.appwidget.updateAll
import app.widgetprovider.ProvideFenrenexWidgetUseCase

class RefreshAllWidgetsUseCase(
    private val context: Context,
    private val provideFenrenexWidgetUseCase: ProvideFenrenexWidgetUseCase
) {
    suspend fun refreshAllWidgets() {
        // The widget instance is fetched anew on each call, not cached.
        val widget = provideFenrenexWidgetUseCase.run()
        widget.updateAll(context)
    }
}
