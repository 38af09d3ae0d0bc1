/*
 * Fetches a composer's radio tracks from the API and wraps them as playback data, exposed as an
 * injectable operation that is called like a function.
 */
package com.fenrenex.app.common.presentation.views.play_button

import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.core.di.view.PerView
import com.fenrenex.app.core.player.model.PlaybackData
import io.reactivex.Single
import javax.inject.Inject

@PerView
class GetComposerRadioPlaybackData @Inject constructor(
        private val apiService: FenrenexAPIService
) {
    operator fun invoke(composerId: String, composerName: String): Single<PlaybackData> {
        // Each result DTO becomes a UI model before wrapping, and the composer id and name pass
        // through unchanged.
        return apiService.getComposerRadioTrack(composerId)
                .map { it.results.map { dto -> dto.toUiModel() } }
                .map { PlaybackData.fromComposerRadioTracks(composerId, composerName, it) }
    }
}
