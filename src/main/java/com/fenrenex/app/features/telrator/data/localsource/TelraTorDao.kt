/*
 * Room access to the personal_playlists table: reads are Observables that emit again when the
 * table changes, and writes are Completables that run when subscribed.
 */
package com.fenrenex.app.features.telrator.data.localsource

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
interface TelraTorDao {
    @Transaction
    @Query("select * from personal_playlists")
    fun getAll(): Observable<List<TelraTorEntity>>

    @Query("select count(*) from personal_playlists")
    fun getCount(): Observable<Int>

    /**
     * Emits an empty list when no row has this id; because id is the primary key, the list holds
     * at most one row.
     */
    @Query("select * from personal_playlists where id=:id")
    fun getById(id: String): Observable<List<TelraTorEntity>>

    /**
     * REPLACE overwrites any existing row with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(playlist: TelraTorEntity): Completable

    @Update
    fun update(playlist: TelraTorEntity): Completable

    @Delete
    fun delete(playlist: TelraTorEntity)

    @Query("delete from personal_playlists")
    fun deleteAll(): Completable
}
