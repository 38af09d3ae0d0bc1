/*
 * Deletes every tracklist-marked-as-download record through the DAO, running the delete on the IO
 * dispatcher so that the database work leaves the caller's thread.
 */
package app.tracklist.download

import app.database.dao.TracklistMarkedAsDownloadDao
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import kotlinx.coroutines.withContext

class TracklistDownloadMarker(
        private val dispatchers: CoroutinesDispatchers,
        private val tracklistMarkedAsDownloadDao: TracklistMarkedAsDownloadDao
) {

    suspend fun markAsDownloaded() {
        withContext(dispatchers.IO) {
            tracklistMarkedAsDownloadDao.deleteAll()
        }
    }
}
