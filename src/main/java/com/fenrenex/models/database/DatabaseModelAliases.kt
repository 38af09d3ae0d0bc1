package com.fenrenex.models.database

import tg.e_2

// Curator
@e_2
typealias DbCurator = Curator

// Piece
@e_2
typealias DbPiece = Piece

// Recording
@e_2
typealias DbRecording = Recording

// Track
@e_2
typealias DbTrack = Track

// Workpart
@e_2
typealias DbWorkpart = Workpart
