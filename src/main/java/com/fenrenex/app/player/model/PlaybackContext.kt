package com.fenrenex.app.player.model

import com.fenrenex.app.ui.view.play_button.FreemiumRadioButton

/**
 * Lowercase context type strings; recently_played uses snake_case unlike the others.
 */
const val WORK_CONTEXT = "work"
const val PLAYLIST_RADIO_CONTEXT = "playlistRadio"
const val ALBUM_RADIO_CONTEXT = "albumRadio"
const val RECORDING_RADIO_CONTEXT = "recordingRadio"
const val FREEMIUM_RADIO_CONTEXT_TYPE = "freemiumRadio"
const val COLLECTION_CONTEXT = "collection"
const val SEARCH_CONTEXT = "search"
const val RECENTLY_PLAYED_CONTEXT = "recently_played"
const val PROFILE_CONTEXT = "profile"
const val CONTEXT_ANALITICS_TYPE_MOOD = "mood"

/**
 * The when has no else branch, so adding a FreemiumRadioContent subtype fails to compile until it
 * is mapped here.
 */
fun getPlaybackContextOf(freemiumRadioContent: FreemiumRadioButton.FreemiumRadioContent) =
    when (freemiumRadioContent) {
        is FreemiumRadioButton.FreemiumRadioContent.FromPlaylist -> PLAYLIST_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromRecording -> RECORDING_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromAlbum -> ALBUM_RADIO_CONTEXT
    }
