/*
 * Builds mood playback data by parsing the entity id as an integer, requesting that mood's
 * playlist from the API service and mapping the single result into PlaybackData. The id is parsed
 * twice, once for the request and again inside the mapper.
 */
package com.fenrenex.app.features.capacitor.data.usecases

import com.fenrenex.app.common.data.model.ApiSingleResult
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.moods.domain.data.model.MoodPlaylistRaw
import io.reactivex.Observable
import java.security.InvalidParameterException
import javax.inject.Inject

class GetMoodPlaybackDataReal @Inject constructor(
    private val fenrenexAPIService: FenrenexAPIService
) : GetMoodPlaybackData {

    override fun invoke(entity: IOEntity): Observable<PlaybackData> {
        return try {
            // toInt runs while the request is being built, so an id such as "abc" throws
            // NumberFormatException synchronously inside invoke. It is rethrown as
            // InvalidParameterException rather than emitted as an Observable error.
            fenrenexAPIService.getMoodPlayList(entity.entityId.toInt())
                .map { moodToPlaybackData(it, entity) }
        } catch (exception: NumberFormatException) {
            throw InvalidParameterException("Invalid mood id input: ${entity.entityId}.")
        }
    }

    private fun moodToPlaybackData(
        result: ApiSingleResult<MoodPlaylistRaw>,
        entity: IOEntity
    ): PlaybackData {
        // The id here is the same one that was already parsed in invoke. The second argument is a
        // fixed literal.
        return PlaybackData.fromMood(
            entity.entityId.toInt(),
            "dev-capacitor-mocked-mood",
            result.result
        )
    }
}
