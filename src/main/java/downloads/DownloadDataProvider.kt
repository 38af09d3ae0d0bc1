package downloads

import com.fenrenex.models.domain.FavoriteType
import io.reactivex.Completable
import io.reactivex.Observable

/** The download state of one tracklist (playlistId) for the download toggle. */
interface DownloadDataProvider {
    var favoriteType: FavoriteType
    var playlistId: String

    /** Whether the tracklist is marked for download. */
    val enabled: Observable<Boolean>

    /** The number of tracks marked for download and the ids of those already downloaded. */
    val totalAndDownloadedIds: Observable<Pair<Int, List<String>>>

    fun saveEnabled(enabled: Boolean): Completable
}
