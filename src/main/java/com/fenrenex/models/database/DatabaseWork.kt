/*
 * Stored work: id, combined title, and its composer record embedded inline.
 */
package com.fenrenex.models.database

data class DatabaseWork(
        val id: String,
        val combinedTitle: String,
        val composer: DatabaseComposer
)
