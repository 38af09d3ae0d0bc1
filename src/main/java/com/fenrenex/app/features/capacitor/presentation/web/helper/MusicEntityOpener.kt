/*
 * Opens the native screen for an IOEntity sent by the web app. open stores the entity in
 * entityToOpen and then branches on its entityType. Each private opener reads that stored entity
 * instead of taking a parameter, so they must run after open has set it. Works, recordings, albums
 * and playlists start their activities with entityId, and types without a branch do nothing.
 */
package com.fenrenex.app.features.capacitor.presentation.web.helper

import android.content.Context
import com.fenrenex.models.domain.Playlist
import com.fenrenex.app.features.capacitor.presentation.web.models.EntityType
import com.fenrenex.app.features.capacitor.presentation.web.models.IOEntity
import com.fenrenex.app.features.playlist.OfflinePlaylistActivity
import com.fenrenex.app.features.recording.RecordingActivity
import com.fenrenex.app.features.work.WorkActivity

class MusicEntityOpener(val context: Context) {

    /**
     * Only open assigns this, and nothing clears it, so it keeps the last entity between calls.
     */
    private var entityToOpen: IOEntity? = null

    fun open(ioEntity: IOEntity) {
        entityToOpen = ioEntity
        when (ioEntity.entityType) {
            EntityType.Work -> openWork()
            EntityType.Recording -> openRecording()
            EntityType.Album -> openAlbum()
            EntityType.Playlist -> openPlaylist()
            EntityType.Mood -> openMood()
            else -> Unit
        }
    }

    /**
     * Only the composition id comes from the entity, so the title and composer fields are passed
     * as null.
     */
    private fun openWork() {
        // let is needed because a mutable property cannot be smart-cast; a null value would skip
        // the launch.
        entityToOpen?.let { entity ->
            WorkActivity.start(
                context = context,
                compositionId = entity.entityId,
                compositionTitle = null,
                composerId = null,
                composerName = null
            )
        }
    }

    private fun openRecording() {
        // Only the entity id varies here; the artist id and previous context are constant strings.
        entityToOpen?.let { entity ->
            RecordingActivity.start(context, "dev-capacitor-mocked-artistId", entity.entityId, previousContext = "dev-capacitor-mocked-previous")
        }
    }

    /**
     * Albums and playlists both open OfflinePlaylistActivity and differ only in Playlist.Type.
     */
    private fun openAlbum() {
        entityToOpen?.let { entity ->
            OfflinePlaylistActivity.startActivity(
                context = context,
                type = Playlist.Type.ALBUM,
                id = entity.entityId,
                groupId = null,
                previousContext = "dev-capacitor-mocked-previous"
            )
        }
    }

    private fun openPlaylist() {
        entityToOpen?.let { entity ->
            OfflinePlaylistActivity.startActivity(
                context = context,
                type = Playlist.Type.PLAYLIST,
                id = entity.entityId,
                groupId = null,
                previousContext = "dev-capacitor-mocked-previous"
            )
        }
    }

    private fun openMood() {
        TODO("Not yet implemented because not used.")
    }
}
