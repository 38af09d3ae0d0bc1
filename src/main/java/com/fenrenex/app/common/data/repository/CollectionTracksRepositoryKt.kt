/*
 * Holds the tracklist id shared by collection track reads and writes.
 */
package com.fenrenex.app.common.data.repository

const val TRACKLIST_ID_COLLECTION_TRACKS = "collection-tracks"
