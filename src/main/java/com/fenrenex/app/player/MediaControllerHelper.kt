/*
 * Converts between player tracks and media-session metadata. getMetadataBuilder fills the standard
 * display keys from a PlaybackTrack and also stores a full TrackMetaData as JSON under a private
 * key. getTrackMetaDataFromSessionMetadata reads that JSON back with the same Gson instance, so
 * both directions use the same type adapters. Track duration comes from the playback state's
 * extras, not from the metadata.
 */
package com.fenrenex.app.player

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenrenex.app.analytics.model.ContextAnalyticsData
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.common.ApiImageTypeAdapterFactory
import com.fenrenex.app.player.model.PlaybackTrack
import com.fenrenex.app.player.ui.model.ContentPage
import com.fenrenex.app.player.ui.model.TrackMetaData

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaControllerHelper @Inject constructor() {

    private val KEY_TRACK_META_DATA_JSON = "KEY_TRACK_META_DATA_JSON"

    /**
     * The ApiImage adapter factory is registered so that ApiImage values inside TrackMetaData are
     * handled by it when writing and when reading.
     */
    private val gson: Gson = GsonBuilder()
            .registerTypeAdapterFactory(ApiImageTypeAdapterFactory())
            .create()

    /**
     * Null metadata gives null. If the JSON key is absent, getString yields null, and Gson returns
     * null for a null string, so callers get null in both cases.
     */
    fun getTrackMetaDataFromSessionMetadata(mediaMetadata: MediaMetadataCompat?): TrackMetaData? = when {
        mediaMetadata == null -> null
        else -> gson.fromJson<TrackMetaData>(mediaMetadata.getString(KEY_TRACK_META_DATA_JSON), TrackMetaData::class.java)
    }

    fun getMetadataBuilder(track: PlaybackTrack,
                           contextAnalyticsData: ContextAnalyticsData,
                           apiImage: ApiImage,
                           maxiPlayerTitle: String,
                           isLastInPlaylist: Boolean,
                           isFirstInPlaylist: Boolean,
                           playbackStartedFrom: ContentPage): MediaMetadataCompat.Builder {
        val builder = MediaMetadataCompat.Builder()

        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, track.workAndWorkpartAndPieceTitle)
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.workAndWorkpartAndPieceTitle)
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, track.conductorAndEnsemblesAndSoloists)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.composerName)
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, track.composerName)

        // The icon URI uses the notification image style at scale factor 1.
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, apiImage.getUrl(1F, ApiImage.Style.NOTIFICATION))

        val trackMetaData = TrackMetaData(track.id,
                track.composerName,
                track.composerId,
                track.recordingId,
                track.playlistId,
                track.workId,
                track.workTitle,
                maxiPlayerTitle,
                track.conductorAndEnsemblesOrSoloists,
                track.interpreters,
                track.pieceTitle,
                track.workAndWorkpartAndPieceTitle,
                isLastInPlaylist,
                isFirstInPlaylist,
                apiImage,
                contextAnalyticsData,
                playbackStartedFrom)
        // Only this JSON carries fields such as the ids, the first/last-in-playlist flags and the
        // analytics data. The builder is returned unbuilt so callers can add more keys.
        builder.putString(KEY_TRACK_META_DATA_JSON, gson.toJson(trackMetaData))
        return builder
    }

    fun getDurationFromPlaybackState(playbackState: PlaybackStateCompat): Long {
        // Expects the state to carry extras holding the duration in milliseconds. A state without
        // extras throws a NullPointerException here, and a missing key yields 0.
        return playbackState.extras!!.getLong("KEY_DURATION_IN_MS")
    }

}
