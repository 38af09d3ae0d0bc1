/*
 * Holds only the id of a tracklist flagged for download.
 */
package com.fenrenex.models.database

data class DatabaseTracklistMarkedAsDownload(val tracklistId: String)
