/*
 * Contract for playing, pausing and resuming an IOEntity, with player content, playback info and
 * errors exposed as observables.
 */
package com.fenrenex.app.features.capacitor.domain.player

import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.core.player.ui.model.PlayerContent
import com.fenrenex.app.features.capacitor.domain.models.ErrorMessageRaw
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import io.reactivex.Observable

interface PlayerController {

    fun play(entity: IOEntity)

    fun pausePlayback()

    fun resumePlayback()

    fun getPlayerContent(): Observable<PlayerContent>

    fun getPlaybackInfo(): Observable<PlaybackInfo>

    fun getErrors(): Observable<ErrorMessageRaw>

    /**
     * In PlayerControllerImpl the content and playback-info streams get their values only after
     * this proxy is set.
     */
    fun setPlayButtonProxy(playButtonProxy: PlayButtonProxy)

    fun onDestroy()

}
