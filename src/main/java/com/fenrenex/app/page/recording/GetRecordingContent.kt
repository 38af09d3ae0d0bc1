/*
 * Given a recording id, emits a stream of content-loading results.
 */
package com.fenrenex.app.page.recording

import io.reactivex.Observable

interface GetRecordingContent {
    fun invoke(recordingId: String): Observable<GetRecordingContentResult>
}
