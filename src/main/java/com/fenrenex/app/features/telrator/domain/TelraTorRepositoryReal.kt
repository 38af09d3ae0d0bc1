/*
 * Implements the playlist repository by pairing a web service with a local data source. Reads
 * stream from the local source. getAll and getCount also start a web fetch whose results are
 * written locally, which lets the local stream emit fresher data. Writes call the web service
 * first and change local data only after that call succeeds, using the server's returned playlist
 * where one is returned. fetchById turns errors into a Failure result, while update, add and
 * delete pass errors to the caller.
 */
package com.fenrenex.app.features.telrator.domain

import com.fenrenex.app.features.telrator.data.CreatePlaylistResponse
import com.fenrenex.app.features.telrator.data.TelraTorService
import com.fenrenex.app.features.telrator.data.UpdateTelraTor
import com.fenrenex.app.features.telrator.data.localsource.TelraTorDataSource
import com.fenrenex.app.features.telrator.data.toUiModel
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class TelraTorRepositoryReal @Inject constructor(
    private val webService: TelraTorService,
    private val localDataSource: TelraTorDataSource
) : TelraTorRepository {

    override fun getAll(): Observable<List<TelraTorFlyweight>> {
        // The fetch Completable emits no items, so every list comes from the local source. Web
        // errors are absorbed inside fetchAndPersist, and distinctUntilChanged drops a list equal
        // to the one just emitted.
        return Observable.merge(localDataSource.getAll(), fetchAndPersist().toObservable())
            .distinctUntilChanged()
    }

    // Fetches all playlists from the web service and stores them locally; fetch errors are ignored
    private fun fetchAndPersist(): Completable {
        // Wrapping the reply in Result turns a web error into a value, so the branch below
        // completes without writing. An error from setAllFlyweight is not caught here and reaches
        // the merged stream.
        return webService.getAll()
            .map { Result.success(it) }
            .onErrorReturn { Result.failure(it) }
            .flatMapCompletable { result ->
                if (result.isSuccess) {
                    // A null results list becomes an empty array, so setAllFlyweight is still
                    // called, with zero items.
                    val flyweights = result.getOrNull()
                        ?.results
                        .orEmpty()
                        .map { it.toUiModel() }
                        .toTypedArray()

                    localDataSource.setAllFlyweight(*flyweights)
                } else {
                    Completable.complete()
                }
            }
    }

    override fun getCount(): Observable<Int> {
        // Each subscription to getCount, like getAll, starts its own full web fetch.
        return Observable.merge(localDataSource.getCount(), fetchAndPersist().toObservable())
            .distinctUntilChanged()
    }

    override fun getById(playlistId: String): Observable<TelraTorRepository.GetTelraTorByIdResult> {
        // Reads only local data; any local result other than Found maps to NotFound.
        return localDataSource.get(playlistId)
            .map { localResult ->
                if (localResult is TelraTorDataSource.TelraTorLocalResult.Found)
                    TelraTorRepository.GetTelraTorByIdResult.Found(localResult.value)
                else
                    TelraTorRepository.GetTelraTorByIdResult.NotFound
            }
            .distinctUntilChanged()
    }

    /**
     * A web error is also replaced by a single Failure and the stream then completes, so
     * subscribers never receive an error.
     */
    override fun fetchById(playlistId: String): Observable<TelraTorRepository.FetchByIdResult> =
        webService.getById(playlistId)
            .toObservable()
            .flatMap {
                // concat subscribes to Success only after the insert completes. If the insert
                // fails, only Failure is emitted.
                Observable.concat(
                    localDataSource
                        .insert(it.result.toUiModel())
                        .toObservable(),

                    Observable.just<TelraTorRepository.FetchByIdResult>(TelraTorRepository.FetchByIdResult.Success)
                )
            }

            .onErrorResumeNext(
                Observable.just<TelraTorRepository.FetchByIdResult>(
                    TelraTorRepository.FetchByIdResult.Failure
                )
            )

    /**
     * The local copy is built from the server's response, not from the argument. If the web call
     * fails, no local update runs.
     */
    override fun update(playlist: TelraTor): Completable =
        webService.update(playlist.id, UpdateTelraTor(playlist.title, playlist.tracks))
            .flatMapCompletable {
                localDataSource.update(it.result.toUiModel())
            }

    /**
     * Clears only the local store; the web service is not called.
     */
    override fun deleteAll(): Completable {
        return localDataSource.deleteAll()
    }

    override fun add(playlist: UpdateTelraTor): Single<CreatePlaylistResponse> {
        // Inside the lambda, playlist is the server response and shadows the method's argument. If
        // the insert fails, the Single errors and the response is not emitted.
        return webService.create(playlist)
                .flatMap { playlist ->
                    localDataSource.insert(playlist.result.toUiModel())
                            .andThen(Single.just(playlist))
                }

    }

    override fun delete(playlist: TelraTor): Completable {
        // The local delete runs only after the web delete completes; a web error skips it and
        // reaches the caller.
        return webService.delete(playlist.id)
                .andThen(localDataSource.delete(playlist))
    }
}
