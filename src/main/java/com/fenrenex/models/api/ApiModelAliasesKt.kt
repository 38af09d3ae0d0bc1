/*
 * Old names kept as deprecated aliases for the recording and piece model types; each alias is the
 * same type, so the deprecation warning is the only difference.
 */
@file:JvmName("ApiModelAliasesKt")

package com.fenrenex.models.api

import com.fenrenex.models.api.recording.ApiArtist
import com.fenrenex.models.api.recording.ApiRecordingWork
import com.fenrenex.models.api.recording.ApiRecordingWorkPart

@Deprecated("Please use raw type")
typealias ApiComposer = ApiArtist

@Deprecated("Please use raw type")
typealias ApiPiece = ApiPieceRaw

@Deprecated("Please use raw type")
typealias ApiWork = ApiRecordingWork

@Deprecated("Please use raw type")
typealias ApiWorkpart = ApiRecordingWorkPart
