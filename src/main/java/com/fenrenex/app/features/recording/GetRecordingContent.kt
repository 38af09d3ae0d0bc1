/*
 * Loads a recording's content by id as a stream of result states.
 */
package com.fenrenex.app.features.recording

import io.reactivex.Observable

interface GetRecordingContent {
    operator fun invoke(recordingId: String): Observable<GetRecordingContentResult>
}
