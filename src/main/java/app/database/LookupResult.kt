package app.database

import com.fenrenex.models.database.DatabaseRecordingWithTracks

/** Result of looking up a recording together with its tracks. */
sealed class LookupResult {
    data class Found(val recordingsWithTracks: DatabaseRecordingWithTracks) : LookupResult()

    /**
     * Carries no data and is a single shared instance.
     */
    object Empty : LookupResult()

}
