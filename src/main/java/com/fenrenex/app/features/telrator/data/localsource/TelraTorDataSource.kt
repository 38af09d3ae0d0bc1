/*
 * Contract for local playlist storage in domain terms: single lookups and writes use full TelraTor
 * values, while lists and bulk setting use the lighter TelraTorFlyweight summaries.
 */
package com.fenrenex.app.features.telrator.data.localsource

import com.fenrenex.app.features.telrator.domain.model.TelraTor
import com.fenrenex.app.features.telrator.domain.model.TelraTorFlyweight

import io.reactivex.Completable
import io.reactivex.Observable

interface TelraTorDataSource {
    /**
     * Result of get: Found wraps the stored playlist, and NotFound marks an id with no stored
     * playlist.
     */
    sealed class TelraTorLocalResult {
        object NotFound : TelraTorLocalResult()
        data class Found(val value: TelraTor) : TelraTorLocalResult()
    }

    fun getAll(): Observable<List<TelraTorFlyweight>>
    fun get(id: String): Observable<TelraTorLocalResult>
    fun setAllFlyweight(vararg playlists: TelraTorFlyweight): Completable
    fun getCount(): Observable<Int>
    fun insert(vararg playlists: TelraTor): Completable
    fun update(playlist: TelraTor): Completable
    fun delete(playlist: TelraTor): Completable
    fun deleteAll(): Completable
}
