/*
 * Clears the widget ad by storing the no-ad state and then redrawing all widgets.
 */
package app.widget2

import app.widget.WidgetStateUpdater
import com.fenrenex.feature.widget.data.model.WidgetAdState

class ClearAdUseCase(
    private val widgetStateRepository: WidgetStateUpdater,
    private val refreshAllWidgetsUseCase: RefreshAllWidgetsUseCase
) {
    suspend fun clearAd() {
        widgetStateRepository.updateAdState(WidgetAdState.NoAd)
        // The refresh comes after the write so widgets read the cleared state.
        refreshAllWidgetsUseCase.refreshAllWidgets()
    }
}
