/*
 * Shows an ad on the widgets. It stores the four strings as an active ad state, then redraws all
 * widgets.
 */
package app.widget2

import app.widget.WidgetStateUpdater
import com.fenrenex.feature.widget.data.model.WidgetAdState

class ShowWidgetAdUseCase(
    private val widgetStateRepository: WidgetStateUpdater,
    private val refreshAllWidgetsUseCase: RefreshAllWidgetsUseCase
) {
    suspend fun showAd(title: String, subtitle: String, imageUrl: String, clickUrl: String) {
        // The arguments are passed through unchanged and in order, with no checks on empty
        // strings.
        widgetStateRepository.updateAdState(
            WidgetAdState.AdActive(title, subtitle, imageUrl, clickUrl)
        )
        refreshAllWidgetsUseCase.refreshAllWidgets()
    }
}
