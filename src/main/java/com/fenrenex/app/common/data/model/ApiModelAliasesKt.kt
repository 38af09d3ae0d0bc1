/*
 * Keeps Api-prefixed names as deprecated aliases of the raw model types, so callers still compile
 * but get a warning pointing them to the raw types.
 */
package com.fenrenex.app.common.data.model

import com.fenrenex.app.common.data.model.recordings.RecordingWork
import com.fenrenex.app.common.data.model.recordings.RecordingWorkPart
import com.fenrenex.app.features.browse.category.data.ComposerRaw

@Deprecated(message = "Please use raw type")
typealias ApiComposer = ComposerRaw

@Deprecated(message = "Please use raw type")
typealias ApiWork = RecordingWork

@Deprecated(message = "Please use raw type")
typealias ApiWorkpart = RecordingWorkPart

@Deprecated(message = "Please use raw type")
typealias ApiPiece = PieceRaw
