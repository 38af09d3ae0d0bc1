/*
 * Groups favorite track, recording, playlist and album ID lists together.
 */
package com.fenrenex.app.model.favorites

data class FavoritesIds(val trackIds: List<String>, val recordingIds: List<String>,
                   val playlistIds: List<String>, val albumIds: List<String>)
