/*
 * Declares the reactive contract for playlist storage: writes return Completable, reads return
 * Observable streams, with full TelraTor and TelraTorFlyweight forms kept apart.
 */
package app.playlist.store

import com.fenrenex.models.domain.TelraTor
import com.fenrenex.models.domain.TelraTorFlyweight

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Store that handles personal playlists in the local database.
 */
interface TelraTorStore {

    fun insert(playlist: TelraTor): Completable

    fun update(playlist: TelraTor): Completable

    fun updateFlyweights(vararg playlists: TelraTorFlyweight): Completable

    fun updateAll(vararg playlists: TelraTor): Completable

    fun get(id: String): Observable<LookupResult>

    fun getAll(): Observable<List<TelraTorFlyweight>>

    fun persistAll(): Completable

    fun getCount(): Observable<Int>

    /**
     * Lets get report absence as a value instead of an error or null; NotFound is one shared
     * object.
     */
    sealed class LookupResult {
        object NotFound : LookupResult()
        data class Found(val value: TelraTor) : LookupResult()
    }
}
