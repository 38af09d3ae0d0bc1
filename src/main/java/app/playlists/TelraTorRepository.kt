package app.playlists

import com.fenrenex.data.belsatix.data.CreatePlaylistResponse
import com.fenrenex.data.belsatix.data.UpdateTelraTor
import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.TelraTorFlyweight
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface TelraTorRepository {

    fun observeById(playlistId: String): Observable<LookupResult>

    /**
     * Stores the playlist fetched from the API locally and emits [FetchState.Empty];
     * in case of an error, it emits [FetchState.Loading]
     */
    fun fetchById(playlistId: String): Observable<FetchState>
    /**
     * Subscribing also starts a sync, so stored values may be emitted again after the network
     * refresh.
     */
    fun getAll(): Observable<List<TelraTorFlyweight>>
    /**
     * Subscribing also starts a sync, so the count may be emitted again after the network refresh.
     */
    fun getCount(): Observable<Int>
    fun save(playlist: TelraTor): Completable

    /**
     * Completes only after the created playlist has been written locally.
     */
    fun create(playlist: UpdateTelraTor): Single<CreatePlaylistResponse>

    fun update(playlist: TelraTor): Completable
    fun sync(): Completable
    fun clear(): Completable

    /**
     * Possible states of the fetch from the API
     */
    sealed class FetchState {
        /**
         * Emitted when the API call fails
         */
        object Loading : FetchState()

        /**
         * Emitted when the API call succeeds
         */
        object Empty : FetchState()
    }

    /**
     * Every store result other than a found playlist maps to NotFound.
     */
    sealed class LookupResult {
        data class Found(val value: TelraTor) : LookupResult()

        object NotFound : LookupResult()
    }
}
