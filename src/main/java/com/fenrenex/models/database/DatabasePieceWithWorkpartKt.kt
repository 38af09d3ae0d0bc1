/*
 * Adds a workpart accessor to the piece holder, which JVM callers reach through
 * DatabasePieceWithWorkpartKt.
 */
@file:JvmName("DatabasePieceWithWorkpartKt")

package com.fenrenex.models.database

/**
 * Null when workparts is null; otherwise single() throws unless the list holds exactly one
 * workpart, so the default empty list throws.
 */
val DatabasePieceWithWorkpart.workpart: DatabaseWorkpart?
    get() = workparts?.single()
