package com.fenrenex.app.common.data.database

/**
 * Package-level name for the database; a different value names another database.
 */
const val DATABASE_NAME = "fenrenex"
