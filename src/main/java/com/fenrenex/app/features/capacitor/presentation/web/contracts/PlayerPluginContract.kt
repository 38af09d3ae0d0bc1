/*
 * Declares playback calls between Android and the web app. Android pushes playback info, the
 * current track and the current ad, while the web app asks Android to play an entity, resume or
 * stop. As in the other contracts, the outer interface takes PluginCall objects, and the nested
 * Presenter takes typed values and returns SimpleResult.
 */
package com.fenrenex.app.features.capacitor.presentation.web.contracts

import com.getcapacitor.PluginCall
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.core.player.ui.model.PlayerContent
import com.fenrenex.app.features.capacitor.presentation.web.models.CalledBy
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.capacitor.presentation.web.models.SimpleResult

interface PlayerPluginContract {

    interface Presenter {

        /**
         * The fully qualified name refers to the same PlaybackInfo type that is imported above and
         * used by androidSendsPlaybackInfo in the outer interface.
         */
        @CalledBy(caller = "android")
        fun androidSendsPlaybackInfo(playbackInfo: com.fenrenex.app.common.data.model.PlaybackInfo)

        @CalledBy(caller = "android")
        fun androidSendsCurrentPlayedTrack(track: PlayerContent.Track)

        @CalledBy(caller = "android")
        fun androidSendsCurrentPlayedAd(ad: PlayerContent.Ad)

        /**
         * Only play carries an IOEntity; resume and stop take nothing.
         */
        @CalledBy(caller = "web_app")
        fun androidShouldPlay(entity: IOEntity): SimpleResult

        @CalledBy(caller = "web_app")
        fun androidShouldResume(): SimpleResult

        @CalledBy(caller = "web_app")
        fun androidShouldStopPlayback(): SimpleResult
    }

    @CalledBy(caller = "android")
    fun androidSendsPlaybackInfo(playbackInfo: PlaybackInfo)

    @CalledBy(caller = "android")
    fun androidSendsCurrentPlayedTrack(track: PlayerContent.Track)

    @CalledBy(caller = "android")
    fun androidSendsCurrentPlayedAd(ad: PlayerContent.Ad)

    @CalledBy(caller = "web_app")
    fun androidShouldPlay(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldResume(call: PluginCall)

    @CalledBy(caller = "web_app")
    fun androidShouldStopPlayback(call: PluginCall)
}
