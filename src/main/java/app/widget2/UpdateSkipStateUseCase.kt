/*
 * Stores whether skipping next and previous is allowed, then redraws all widgets. The caller
 * decides both flags.
 */
package app.widget2

import app.widget.WidgetStateUpdater
import com.fenrenex.feature.widget.data.model.WidgetSkipState

class UpdateSkipStateUseCase(
    private val widgetStateRepository: WidgetStateUpdater,
    private val refreshAllWidgetsUseCase: RefreshAllWidgetsUseCase
) {
    suspend fun updateSkipState(canSkipNext: Boolean, canSkipPrevious: Boolean) {
        // Both flags are written together in one state object, so neither can be updated alone.
        widgetStateRepository.updateSkipState(
            WidgetSkipState(
                skipNextEnabled = canSkipNext,
                skipPreviousEnabled = canSkipPrevious
            )
        )
        // The refresh follows the write so the skip buttons match the stored flags.
        refreshAllWidgetsUseCase.refreshAllWidgets()
    }
}
