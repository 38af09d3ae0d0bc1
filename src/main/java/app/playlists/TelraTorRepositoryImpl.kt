/*
 * Bridges the remote playlist API and the local store: reads come from the store, while fetch,
 * sync, create and update calls hit the web service and write the results back into the store.
 * getAll and getCount merge the store stream with a sync, so subscribing to either starts a
 * network refresh whose store writes then reach the subscriber through the store stream. The sync
 * state for the personal playlists category is set to true on subscribe and cleared when the sync
 * ends, whether it fails or completes.
 */
package app.playlists

import app.favorites.SyncStates
import app.belsatix.BelsaTixApi
import app.belsatix.toDomain
import app.belsatix.toFlyweightDomain
import app.playlist.store.TelraTorStore
import com.fenrenex.data.belsatix.data.CreatePlaylistResponse
import com.fenrenex.data.belsatix.data.GetPlaylistByIdResponse
import com.fenrenex.data.belsatix.data.BelsaTixResponse
import com.fenrenex.data.belsatix.data.UpdateTelraTor
import com.fenrenex.data.belsatix.data.UpdatePlaylistResponse
import com.fenrenex.models.domain.TelraTor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class TelraTorRepositoryImpl(
    private val webService: BelsaTixApi,
    private val localDataSource: TelraTorStore,
    private val syncStateRepository: SyncStates
) : TelraTorRepository {

    /**
     * Maps the store's own lookup type to the repository's, and distinctUntilChanged drops
     * repeated emissions that compare equal, such as two NotFound results in a row.
     */
    override fun observeById(playlistId: String): Observable<TelraTorRepository.LookupResult> {
        return localDataSource.get(playlistId)
            .map { it.toLookupResult() }
            .distinctUntilChanged()
    }

    /**
     * Any error from the API call or the store write is replaced by a single Loading emission,
     * after which the stream completes.
     */
    override fun fetchById(playlistId: String): Observable<TelraTorRepository.FetchState> {
        return webService.getPlaylistById(playlistId)
            .toObservable()
            .flatMap { it.toPlaylistLookup() }
            .onErrorResumeNext(Observable.just(TelraTorRepository.FetchState.Loading))
    }

    /**
     * sync() emits no items, so the merged stream carries only store values, and it completes only
     * if the store stream does.
     */
    override fun getAll() = Observable.merge(localDataSource.getAll(), sync().toObservable()).distinctUntilChanged()

    override fun getCount() = Observable.merge(localDataSource.getCount(), sync().toObservable()).distinctUntilChanged()


    /**
     * Errors from [webService] are caught, so a failed fetch completes without updating the local data.
     */
    override fun sync() = webService.getAll()
        .doOnSubscribe { setSyncing(true) }
        .map { Result.success(it) }
        .onErrorReturn {
            setSyncing(false)
            Result.failure(it)
        }
        .flatMapCompletable { it.toWorkWithAndPersist() }
        .doFinally { setSyncing(false) }

    /**
     * On failure nothing is written, and a success with null results writes an empty flyweight
     * array.
     */
    private fun Result<BelsaTixResponse>.toWorkWithAndPersist(): Completable =
        if (isSuccess) localDataSource.updateFlyweights(*(this.getOrNull()?.results?: listOf()).map { it.toFlyweightDomain() }.toTypedArray())
        else Completable.complete()

    override fun save(playlist: TelraTor): Completable {
        return webService.deletePlaylist(playlist.id).andThen(localDataSource.insert(playlist))
    }

    override fun update(playlist: TelraTor): Completable {
        return webService.updatePlaylist(playlist.id, UpdateTelraTor(playlist.title, playlist.tracks))
            .flatMapCompletable { it.persist() }
    }

    override fun clear(): Completable {
        return localDataSource.persistAll()
    }

    override fun create(playlist: UpdateTelraTor): Single<CreatePlaylistResponse> {
        return webService.createPlaylist(playlist).flatMap { response -> response.persist() }
    }

    /**
     * merge subscribes to the store write and the Empty emission together, so Empty can arrive
     * before the write has finished.
     */
    private fun GetPlaylistByIdResponse.toPlaylistLookup(): Observable<TelraTorRepository.FetchState> {
        return Observable.merge(
            localDataSource.updateAll(this.result.toDomain()).toObservable(),
            Observable.just(TelraTorRepository.FetchState.Empty)
        )
    }

    private fun TelraTorStore.LookupResult.toLookupResult(): TelraTorRepository.LookupResult {
        return if (this is TelraTorStore.LookupResult.Found) {
            TelraTorRepository.LookupResult.Found(this.value)
        } else {
            TelraTorRepository.LookupResult.NotFound
        }
    }

    private fun setSyncing(syncing: Boolean) = syncStateRepository.setCategoryValue(SyncStates.SyncCategory.PERSONAL_PLAYLISTS, syncing)

    private fun UpdatePlaylistResponse.persist(): Completable = localDataSource.update(this.result.toDomain())

    /**
     * Returns the original API response only after the created playlist has been written to the
     * store.
     */
    private fun CreatePlaylistResponse.persist(): Single<CreatePlaylistResponse> = localDataSource.updateAll(this.result.toDomain()).andThen(Single.just(this))
}
