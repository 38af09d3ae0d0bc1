/*
 * Carries a TrackMetaData snapshot through a media session's metadata by storing it as a JSON
 * string under a private key, next to the standard display fields. getMetadataBuilder fills those
 * fields and encodes the snapshot. getTrackMetaDataFromSessionMetadata decodes it with the same
 * Gson instance, whose ApiImage factory keeps the concrete image subclass across the round trip.
 */
package com.fenrenex.app.core.player.ui.controller

import android.support.v4.media.MediaMetadataCompat
import com.google.gson.GsonBuilder
import com.fenrenex.models.api.ApiImage
import com.fenrenex.app.core.analytics.model.ContextAnalyticsData
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.fenrenex.app.core.player.ui.model.ContentPage
import com.fenrenex.app.core.player.ui.model.TrackMetaData
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MediaControllerHelper @Inject constructor() {

    /**
     * This is not a standard metadata key, so only code that uses this same string can read the
     * snapshot back.
     */
    private val KEY_TRACK_META_DATA_JSON = "KEY_TRACK_META_DATA_JSON"
    private val gson = GsonBuilder().registerTypeAdapterFactory(ApiImageTypeAdapterFactory()).create()

    fun getTrackMetaDataFromSessionMetadata(mediaMetadata: MediaMetadataCompat?): TrackMetaData? {
        if (mediaMetadata == null) {
            return null
        }

        // If the metadata has no entry under the key, getString gives null and Gson's fromJson
        // returns null for null input, so the caller gets null here as well.
        return gson.fromJson(
                mediaMetadata.getString(KEY_TRACK_META_DATA_JSON),
                TrackMetaData::class.java
        )
    }

    fun getMetadataBuilder(
            track: PlaybackTrack,
            contextAnalyticsData: ContextAnalyticsData,
            apiImage: ApiImage,
            maxiPlayerTitle: String,
            isLastInPlaylist: Boolean,
            isFirstInPlaylist: Boolean,
            playbackStartedFrom: ContentPage
    ): MediaMetadataCompat.Builder {

        val builder = MediaMetadataCompat.Builder()
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, track.workAndWorkpartAndPieceTitle)
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.workAndWorkpartAndPieceTitle)
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, track.conductorAndEnsemblesAndSoloists)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.composerName)
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, track.composerName)
        builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, apiImage.getUrl(1f, ApiImage.Style.NOTIFICATION))

        // The arguments are positional and must follow the TrackMetaData constructor's order. The
        // snapshot stores conductorAndEnsemblesOrSoloists, while the display subtitle above uses
        // the different conductorAndEnsemblesAndSoloists property.
        val trackMetaData = TrackMetaData(
                track.id,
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

        // The nested apiImage is written with its "type" tag, which lets reading rebuild the right
        // ApiImage subclass.
        builder.putString(KEY_TRACK_META_DATA_JSON, gson.toJson(trackMetaData))

        // The builder is returned unbuilt so callers can add more fields before calling build.
        return builder
    }
}
