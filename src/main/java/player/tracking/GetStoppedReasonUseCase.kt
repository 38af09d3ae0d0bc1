/*
 * Maps the player state that came before a stop to a reason label for analytics, or to null for
 * any other state.
 */
package player.tracking

import app.playback.PlayerState2

class GetStoppedReasonUseCase {

  fun getStoppedReason(previous: PlayerState2): String? {
    return when {
    previous == PlayerState2.Playing -> "Reset"
    previous == PlayerState2.Seeking -> "Finished"
    previous is PlayerState2.SessionEvent -> "Error"
    else -> null
    }
  }
}
