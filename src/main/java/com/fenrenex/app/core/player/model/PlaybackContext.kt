package com.fenrenex.app.core.player.model

import com.fenrenex.app.common.presentation.views.play_button.FreemiumRadioButton

const val COLLECTION_CONTEXT = "collection"
const val PROFILE_CONTEXT = "profile"
const val SEARCH_CONTEXT = "search"
const val CONTEXT_ANALITICS_TYPE_MOOD = "mood"
const val RECENTLY_PLAYED_CONTEXT = "recently_played"
const val RECORDING_RADIO_CONTEXT = "recordingRadio"
const val ALBUM_RADIO_CONTEXT = "albumRadio"
const val PLAYLIST_RADIO_CONTEXT = "playlistRadio"
const val COLLECCTION_TRACKS_RADIO_CONTEXT = "favouriteTracksRadio"
const val COLLECCTION_RECORDINGS_RADIO_CONTEXT = "favouriteRecordingsRadio"
const val WORK_CONTEXT = "work"

const val FREEMIUM_RADIO_ELEMENT = "Radio"

/**
 * The when has no else branch, so adding a new content subtype fails compilation until it is
 * mapped to a context string here.
 */
fun getPlaybackContextOf(freemiumRadioContent: FreemiumRadioButton.FreemiumRadioContent) =
    when (freemiumRadioContent) {
        is FreemiumRadioButton.FreemiumRadioContent.FromPlaylist -> PLAYLIST_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromRecording -> RECORDING_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromAlbum -> ALBUM_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromCollectionTracks -> COLLECCTION_TRACKS_RADIO_CONTEXT
        is FreemiumRadioButton.FreemiumRadioContent.FromCollectionRecordings -> COLLECCTION_RECORDINGS_RADIO_CONTEXT
    }
