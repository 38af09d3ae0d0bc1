/*
 * Tracklist id under which the collection tracks are stored locally.
 */
@file:JvmName("CollectionTracksRepositoryKt")

package com.fenrenex.app.data.repository

const val TRACKLIST_ID_COLLECTION_TRACKS = "collection-tracks"
