/*
 * Defines the database name, which Java reaches as FenrenexDatabaseKt.DATABASE_NAME.
 */
@file:JvmName("FenrenexDatabaseKt")

package com.fenrenex.app.data.database

const val DATABASE_NAME = "fenrenex"
