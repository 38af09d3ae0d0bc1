/*
 * Turns an entity into a stream of Result values that signal whether its content could be fetched.
 * The entity type picks one of three sources: the recording loader, the discover repository or the
 * TelraTor source. The raw state stream from that source then goes through the matching
 * ContentResultMapper method. A track has no content of its own, so it is resolved through its
 * context entity. Unsupported types come back as an error Observable rather than a thrown
 * exception.
 */
package entity.fetch

import app.di.errors.ContentState
import app.di.errors.StringLoader
import app.navigation.EntityType
import app.navigation.IoEntity
import app.offline.DiscoverRepository
import app.playback.source.TelraTorSource
import com.fenrenex.models.domain.DiscoverItemType
import io.reactivex.Observable

class ContentFetcher(

    private val getRecordingContent: StringLoader<ContentState>,
    private val getPlaylistContent: DiscoverRepository,
    private val fetchTelraTor: TelraTorSource,
    private val mapper: ContentResultMapper

) {

    fun fetch(entity: IoEntity): Observable<Result<*>> {
        return when (entity.entityType) {
            EntityType.TelraTor -> mapper.mapTelraTor(this.fetchTelraTor.fetch(entity))
            EntityType.Recording -> mapper.mapRecording(getRecordingContent.load(entity.entityIdOrSlug))
            // Albums and playlists differ only in the DiscoverItemType passed to the repository,
            // so both use mapPlaylistOrAlbum.
            EntityType.Album -> mapper.mapPlaylistOrAlbum(getPlaylistContent.getDiscoverItems(DiscoverItemType.ALBUM, entity.entityIdOrSlug))
            EntityType.Playlist -> mapper.mapPlaylistOrAlbum(getPlaylistContent.getDiscoverItems(DiscoverItemType.PLAYLIST, entity.entityIdOrSlug))
            // Mix has no branch here, so a Mix entity falls to the error below and can only be
            // fetched as a track's context.
            EntityType.Track -> fetchTrackContext(entity)
            else -> Observable.error(IllegalStateException("Cannot fetch an entity of type ${entity.entityType}"))
        }

    }

    // Fetches the content of the entity a track is played in (its context).
    private fun fetchTrackContext(entity: IoEntity): Observable<Result<*>> {
        // fetch only calls this for tracks, so this check matters only for other callers.
        if (entity.entityType != EntityType.Track) {
            return Observable.error(IllegalStateException("Context entity only exists for tracks."))
        }

        val contextEntity = entity.contextEntityType
        val contextId = entity.contextEntityId

        return when {
            // If either the context type or the context id is null, the stream fails before any
            // source is called.
            contextEntity == null || contextId == null -> Observable.error(IllegalStateException("Context entity required."))

            else -> {
                when (contextEntity) {

                    EntityType.Album -> mapper.mapPlaylistOrAlbum(getPlaylistContent.getDiscoverItems(DiscoverItemType.ALBUM, contextId))
                    EntityType.Playlist -> mapper.mapPlaylistOrAlbum(getPlaylistContent.getDiscoverItems(DiscoverItemType.PLAYLIST, contextId))
                    // The TelraTor source takes a whole entity, so one is built from the context
                    // type and id.
                    EntityType.TelraTor -> mapper.mapTelraTor(this.fetchTelraTor.fetch(IoEntity(contextEntity, contextId)))
                    EntityType.Mix -> mapper.mapPlaylistOrAlbum(getPlaylistContent.getDiscoverItems(DiscoverItemType.MIX, contextId))
                    EntityType.Recording -> mapper.mapRecording(getRecordingContent.load(contextId))

                    else -> {
                        Observable.error(IllegalStateException("contextEntityType $contextEntity is not supported."))
                    }

                }
            }
        }

    }
}
