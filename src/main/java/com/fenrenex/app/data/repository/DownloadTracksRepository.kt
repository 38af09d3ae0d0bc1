/*
 * Reads and edits download markings in the local database, converting stored tracks to UI models;
 * writes are wrapped in Completable.fromCallable so they run only when subscribed.
 */
package com.fenrenex.app.data.repository

import com.fenrenex.app.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.data.database.model.TracklistMarkedAsDownload
import com.fenrenex.app.data.model.Track
import com.fenrenex.app.data.model.toUiModel
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Provides access to tracks marked as download and to tracklists marked as download
 */
class DownloadTracksRepository @Inject constructor(
    private val fenrenexDatabaseHelper: FenrenexDatabaseHelper
) {

    /**
     * Each stored track is mapped through toUiModel, keeping the DAO's order.
     */
    fun getTracksMarkedAsDownload(): Observable<List<Track>> {
        return fenrenexDatabaseHelper.fenrenexDatabase.tracklistDao().getTracksMarkedForDownload()
            .map { it.map { track -> track.toUiModel() } }
            .toObservable()
    }

    /**
     * Same mapping as getTracksMarkedAsDownload, restricted by the DAO query to one tracklist id.
     */
    fun getTracksMarkedAsDownloadByTracklistId(id: String): Observable<List<Track>> {
        return fenrenexDatabaseHelper.fenrenexDatabase.tracklistDao().getTracksMarkedForDownloadByTracklistId(id)
            .map { it.map { track -> track.toUiModel() } }
            .toObservable()
    }

    /**
     * Inserts a marker row holding only the tracklist id; deleting by that id undoes it.
     */
    fun addTracklistToMarkedAsDownload(id: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.fenrenexDatabase.tracklistMarkedAsDownloadDao()
                .insert(TracklistMarkedAsDownload(id))
        }
    }

    fun removeTracklistFromMarkedAsDownload(id: String): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.fenrenexDatabase.tracklistMarkedAsDownloadDao()
                .deleteById(id)
        }
    }

    fun isTracklistInMarkedAsDownload(id: String): Observable<Boolean> {
        return fenrenexDatabaseHelper.fenrenexDatabase.tracklistMarkedAsDownloadDao()
            .getByTracklistId(id)
            .map {
                // The DAO returns matching marker rows, so any row means marked: an empty list
                // gives false, one row gives true.
                it.isNotEmpty()
            }
            .toObservable()
    }


}
