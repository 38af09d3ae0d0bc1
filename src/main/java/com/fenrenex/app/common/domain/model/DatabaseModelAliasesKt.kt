/*
 * Gives deprecated Db-prefixed aliases for the data-model entity types, so older references keep
 * compiling but are steered toward the raw types.
 */
@file:JvmName("DatabaseModelAliasesKt")

package com.fenrenex.app.common.domain.model

/**
 * DbCurator points to the data-model Curator, not to the domain Curator with the same simple name
 * in this package.
 */
@Deprecated("Please use raw type")
typealias DbCurator = com.fenrenex.app.common.data.model.Curator

@Deprecated("Please use raw type")
typealias DbPiece = com.fenrenex.app.common.data.model.PieceEntity

@Deprecated("Please use raw type")
typealias DbRecentlyPlayedItem = com.fenrenex.app.common.data.model.RecentlyPlayedItemEntity

@Deprecated("Please use raw type")
typealias DbRecording = com.fenrenex.app.common.data.model.RecordingEntity

@Deprecated("Please use raw type")
typealias DbRecordingDetails = com.fenrenex.app.common.data.model.RecordingDetails

@Deprecated("Please use raw type")
typealias DbTrack = com.fenrenex.app.common.data.model.TrackEntity

@Deprecated("Please use raw type")
typealias DbWork = com.fenrenex.app.common.data.model.WorkEntity

@Deprecated("Please use raw type")
typealias DbWorkpart = com.fenrenex.app.common.data.model.WorkpartEntity
