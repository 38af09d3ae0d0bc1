/*
 * Shared playlist ids for the discover screens.
 */
package com.fenrenex.app.discover

val LEARN_ESSENTIALS_PLAYLIST_ID = "playlists-composer-essentials"

val EXPLORE_A_THEME_PLAYLIST_ID = "playlists-listen-explore"

val RELAX_YOUR_MIND_PLAYLIST_ID = "playlists-music-for-your-day"
