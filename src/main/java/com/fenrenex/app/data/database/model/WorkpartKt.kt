/*
 * Maps a RecordingWorkPart to a Workpart entity and takes workId from its work. Throws
 * NullPointerException when work is null.
 */
package com.fenrenex.app.data.database.model

import com.fenrenex.app.model.recordings.RecordingWorkPart

fun RecordingWorkPart.toDatabaseWorkpart(): Workpart {
    return Workpart(
            id = id,
            title = title,
            shouldShowTitle = shouldShowTitle(),
            workId = work!!.id
    )
}
