/*
 * Re-emits the caller's fixed track list each time the download status stream emits. Each track
 * whose id is in the result gets that status, and every other track passes through unchanged.
 */
package com.fenrenex.app.common.data.downloads.usecases

import com.fenrenex.app.common.data.downloads.repository.DownloadsRepository
import com.fenrenex.app.common.domain.model.Track

import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Gets all tracks asynchronously, with a download status applied to it, while listening to changes.
 */
@Singleton
class GetTracksWithDownloadStatus @Inject constructor(
    private val downloadsRepository: DownloadsRepository
) {

    operator fun invoke(tracks: List<Track>): Observable<List<Track>> {
        // This pipeline has no distinctUntilChanged, so equal lists can be emitted one after
        // another.
        return downloadsRepository.getDownloadStatusResult()
            .map { downloadStatusResult ->
                tracks.map { track ->
                    if (downloadStatusResult.contains(track.id)) {
                        track.copy(downloadStatus = downloadStatusResult.getStatus(track.id))
                    } else {
                        track
                    }
                }
            }
    }
}
