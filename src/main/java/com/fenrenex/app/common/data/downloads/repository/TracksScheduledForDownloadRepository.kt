/*
 * Marks and unmarks tracklists for download and exposes their tracks as reactive streams. Reads of
 * tracks go through the tracklist DAO, and each row is mapped to a domain Track with toUiModel.
 * Writes and the marked-state check go through the marked-as-download DAO. Each read is converted
 * to an Observable.
 */
package com.fenrenex.app.common.data.downloads.repository

import com.fenrenex.app.common.data.model.TracklistDao
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownload
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao
import com.fenrenex.app.common.data.model.TrackWithRecordingAndPiece
import com.fenrenex.app.common.domain.model.Track
import com.fenrenex.app.common.domain.model.toUiModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import javax.inject.Inject

// Keeps the tracklists marked for download and exposes their tracks
class TracksScheduledForDownloadRepository @Inject constructor(
    private val trackListDao: TracklistDao,
    private val trackListMarkedAsDownloadDao: TracklistMarkedAsDownloadDao
) {
    fun getTracks(): Observable<List<Track>> =
        trackListDao.getTracksMarkedForDownload().map { it.map(TrackWithRecordingAndPiece::toUiModel) }.toObservable()

    fun getTracks(trackListId: String): Observable<List<Track>> =
        trackListDao.getTracksMarkedForDownloadByTracklistId(trackListId)
            .map { it.map(TrackWithRecordingAndPiece::toUiModel) }.toObservable()

    /**
     * fromCallable defers the insert until subscription, so nothing is written unless the caller
     * subscribes; an exception from the DAO is delivered as onError.
     */
    fun addTracklist(trackListId: String): Completable = Completable.fromCallable {
        trackListMarkedAsDownloadDao.insert(TracklistMarkedAsDownload(trackListId))
    }

    fun removeTracklist(trackListId: String): Completable = Completable.fromCallable {
        trackListMarkedAsDownloadDao.deleteById(trackListId)
    }

    /**
     * Emits true when the DAO returns a non-empty list for this id, and false for an empty list.
     */
    fun isTracklistInMarkedAsDownload(id: String): Observable<Boolean> =
        trackListMarkedAsDownloadDao.getByTracklistId(id).map { it.isNotEmpty() }.toObservable()

    fun getAll(): Flowable<List<TracklistMarkedAsDownload>> = trackListMarkedAsDownloadDao.getAll()
}
