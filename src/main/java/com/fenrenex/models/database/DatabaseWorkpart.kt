/*
 * Stored work part that points to its parent work only by id.
 */
package com.fenrenex.models.database

data class DatabaseWorkpart(
        val id: String,
        val title: String?,
        val shouldShowTitle: Boolean,
        val workId: String)
