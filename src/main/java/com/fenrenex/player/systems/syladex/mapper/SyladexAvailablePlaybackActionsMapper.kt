package com.fenrenex.player.systems.syladex.mapper

import app.playback.BlockedPlaybackActions
import com.syladex.controlapi.playback.AvailablePlaybackActions

class SyladexAvailablePlaybackActionsMapper {

    fun mapSyladexToPlayerModel(syladexAvailablePlaybackActions: AvailablePlaybackActions): BlockedPlaybackActions {
        // Syladex reports allowed actions while the player model reports blocked ones, so each flag
        // is negated.
        return BlockedPlaybackActions(!syladexAvailablePlaybackActions.isCanSkip,
                                      !syladexAvailablePlaybackActions.isCanSeek,
                                      false)
    }

}
