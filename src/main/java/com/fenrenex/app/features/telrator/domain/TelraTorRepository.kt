/*
 * Declares the playlist repository contract as RxJava streams: reads return Observables and writes
 * return Completable or Single. Lookups by id report their outcome through the nested sealed
 * result types.
 */
package com.fenrenex.app.features.telrator.domain

import com.fenrenex.app.features.telrator.data.CreatePlaylistResponse
import com.fenrenex.app.features.telrator.data.UpdateTelraTor
import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface TelraTorRepository {

    fun getAll(): Observable<List<TelraTorFlyweight>>
    fun getCount(): Observable<Int>
    fun getById(playlistId: String): Observable<GetTelraTorByIdResult>
    /**
     * The result says only whether the fetch worked and carries no playlist, so callers read the
     * fetched value through another call such as getById.
     */
    fun fetchById(playlistId: String): Observable<FetchByIdResult>
    fun update(playlist: TelraTor): Completable

    fun deleteAll(): Completable
    fun add(playlist: UpdateTelraTor): Single<CreatePlaylistResponse>
    fun delete(playlist: TelraTor): Completable

    /**
     * Found wraps the playlist, and NotFound is a singleton object with no data.
     */
    sealed class GetTelraTorByIdResult {
        object NotFound : GetTelraTorByIdResult()
        data class Found(val value: TelraTor) : GetTelraTorByIdResult()
    }

    sealed class FetchByIdResult {
        object Failure : FetchByIdResult()
        object Success : FetchByIdResult()
    }
}
