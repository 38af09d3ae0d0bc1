package com.fenrenex.models.database

// Curator
@Deprecated("Please use raw type")
typealias DbCurator = DatabaseCurator

// Piece
@Deprecated("Please use raw type")
typealias DbPiece = DatabasePiece

// Recording
@Deprecated("Please use raw type")
typealias DbRecording = DatabaseRecording

// Track
@Deprecated("Please use raw type")
typealias DbTrack = DatabaseTrack

// Workpart
@Deprecated("Please use raw type")
typealias DbWorkpart = DatabaseWorkpart
