/*
 * Null object for PlayButton.Content: it emits no playback data, completing at once, and matches
 * no track.
 */
package com.fenrenex.app.common.presentation.views.play_button

import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import io.reactivex.Observable

class EmptyContent : PlayButton.Content {

    override fun getPlaybackDataObservable(): Observable<PlaybackData> = Observable.empty()

    override fun matches(trackMetaData: TrackMetaData?) = false
}
