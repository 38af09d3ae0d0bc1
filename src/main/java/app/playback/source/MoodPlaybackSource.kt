/*
 * Turns a mood entity into playback data: the entity's id is parsed as an integer, the mood
 * playlist is requested from the player API, and each emitted result is wrapped together with that
 * same id.
 */
package app.playback.source

import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.api.ApiSingleResult
import com.fenrenex.player.model.PlaybackData
import app.navigation.EntityType
import app.navigation.IoEntity
import app.player2.PlayerApi
import io.reactivex.Observable
import java.security.InvalidParameterException

class MoodPlaybackSource(
    private val playerApi: PlayerApi,
) : MoodSource {

    override fun load(entity: IoEntity): Observable<PlaybackData> {
        // Any other entity type fails at once with an IllegalStateException, before any request is
        // made.
        if (entity.entityType != EntityType.Mood) {
            error("Expected mood here.")
        }

        return try {
            playerApi.getMoodPlaylist(entity.entityIdOrSlug.toInt())
                .map { result -> mapSingleResult(entity, result) }
        } catch (e: NumberFormatException) {
            // Only a synchronous parse failure reaches this catch, for example an id of "abc"
            // rather than "42"; errors emitted later by the returned observable pass through
            // unchanged.
            throw InvalidParameterException("Invalid mood id input: ${entity.entityIdOrSlug}.")
        }
    }

    private fun mapSingleResult(
        entity: IoEntity,
        result: ApiSingleResult<ApiMoodPlaylist>,
    ): PlaybackData = result.toPlaybackData(entity)

    private fun ApiSingleResult<ApiMoodPlaylist>.toPlaybackData(entity: IoEntity): PlaybackData {
        // This parse repeats the one in load on the same string, so it has already succeeded by
        // the time a result is mapped.
        val moodId = entity.entityIdOrSlug.toInt()
        return PlaybackData.createMood(
            moodId = moodId,
            moodTitle = "dev-capacitor-mocked-mood",
            moodPlaylist = result
        )
    }
}
