/*
 * Holds one observable in-progress flag per collection category, each a StateFlow that stays null
 * until its first set and is then true or false. Writers call setCategoryValue, and readers
 * collect the per-category getters.
 */
package app.favorites

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SyncStates {

    enum class SyncCategory {
        TRACKS,
        RECORDINGS,
        PLAYLISTS,
        PERSONAL_PLAYLISTS,
        ALBUMS
    }

    /**
     * All five categories are seeded here, so each getter below finds its entry and each
     * setCategoryValue call updates one. The getters' throws are never reached while this map
     * holds every category.
     */
    private val syncStatesByCategory: Map<SyncCategory, MutableStateFlow<Boolean?>> = mapOf(
        SyncCategory.PLAYLISTS to MutableStateFlow(null),
        SyncCategory.ALBUMS to MutableStateFlow(null),
        SyncCategory.RECORDINGS to MutableStateFlow(null),
        SyncCategory.TRACKS to MutableStateFlow(null),
        SyncCategory.PERSONAL_PLAYLISTS to MutableStateFlow(null)
    )

    val albumSyncState: StateFlow<Boolean?>
        get() = syncStatesByCategory[SyncCategory.ALBUMS]
            ?: throw IllegalStateException("Album sync state not initialized")

    /**
     * Exposes the PERSONAL_PLAYLISTS flag.
     */
    val belsaTixSyncState: StateFlow<Boolean?>
        get() = syncStatesByCategory[SyncCategory.PERSONAL_PLAYLISTS]
            ?: throw IllegalStateException("Personal playlists sync state not initialized")

    val playlistsSyncState: StateFlow<Boolean?>
        get() = syncStatesByCategory[SyncCategory.PLAYLISTS]
            ?: throw IllegalStateException("Playlist sync state not initialized")

    val recordingsSyncState: StateFlow<Boolean?>
        get() = syncStatesByCategory[SyncCategory.RECORDINGS]
            ?: throw IllegalStateException("Recordings sync state not initialized")

    val tracksSyncState: StateFlow<Boolean?>
        get() = syncStatesByCategory[SyncCategory.TRACKS]
            ?: throw IllegalStateException("Tracks sync state not initialized")

    fun setCategoryValue(category: SyncCategory, value: Boolean) {
        // Setting the same value twice emits nothing new, because StateFlow only emits when its
        // value changes.
        syncStatesByCategory[category]?.value = value
    }
}
