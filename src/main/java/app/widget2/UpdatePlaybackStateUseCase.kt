/*
 * Turns a player state into the widget's playback state, stores it, and then redraws all widgets.
 * The mapping is private, and the public method always writes before it refreshes.
 */
package app.widget2

import app.playback.PlayerState
import app.widget.WidgetStateUpdater
import com.fenrenex.feature.widget.data.model.PlayPauseState
import com.fenrenex.feature.widget.data.model.WidgetPlaybackState

class UpdatePlaybackStateUseCase(
    private val widgetStateRepository: WidgetStateUpdater,
    private val refreshAllWidgetsUseCase: RefreshAllWidgetsUseCase
) {
    private fun toPlaybackState(playerState: PlayerState): WidgetPlaybackState {
        // The button shows the action it would perform. PLAYING offers Pause and PAUSED offers
        // Play. Each of the other six states disables it, so the user cannot toggle while idle,
        // loading, failed, stopped or ended.
        val playPauseState = when (playerState) {
            PlayerState.IDLE -> PlayPauseState.Disabled
            PlayerState.PLAYING -> PlayPauseState.Pause
            PlayerState.PAUSED -> PlayPauseState.Play
            PlayerState.BUFFERING -> PlayPauseState.Disabled
            PlayerState.CONNECTING -> PlayPauseState.Disabled
            PlayerState.ERROR -> PlayPauseState.Disabled
            PlayerState.STOPPED -> PlayPauseState.Disabled
            PlayerState.ENDED -> PlayPauseState.Disabled
        }
        
        // This flag is set only for BUFFERING and CONNECTING. For example, CONNECTING gives
        // isBuffering true with the button Disabled, while ERROR gives false with Disabled.
        val isBuffering = playerState == PlayerState.BUFFERING || playerState == PlayerState.CONNECTING

        return WidgetPlaybackState(
            isBuffering = isBuffering,
            playPauseState = playPauseState
        )
    }

    suspend fun updatePlaybackState(playerState: PlayerState) {
        widgetStateRepository.updatePlaybackState(toPlaybackState(playerState))
        refreshAllWidgetsUseCase.refreshAllWidgets()
    }
}
