package skip

import app.playback.SkipActions
import app.playback2.PlayerControl
import app.playback2.isFirstTrack
import app.playback2.isLastTrack

/** Which skips the player allows now: none while skipping is blocked, else those the playlist has room for. */
class SkipActionsForPlayerUseCase {

    fun execute(player: PlayerControl): SkipActions {
        val skipBlocked = player.blockedPlaybackActions.value.skipBlocked
        return SkipActions(!skipBlocked && !player.isFirstTrack(), !skipBlocked && !player.isLastTrack())
    }
}
