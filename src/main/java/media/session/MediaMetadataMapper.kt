/*
 * Turns a playback track into MediaMetadataCompat entries and reads part of them back.
 * buildMediaMetadata fills the standard title, subtitle, artist and icon keys that session clients
 * display. It also stores a JSON copy of TrackMetadata, including the track's playback context,
 * under a private key. getTrackMetadata parses that key with the same Gson instance, so writing
 * and reading share one configuration.
 */
package media.session

import app.device.ContextAnalyticsData
import app.playback.PlaybackContextType
import app.playback.TrackMetadata
import app.playback.TrackPlaybackContext
import android.support.v4.media.MediaMetadataCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.fenrenex.models.api.ApiImage
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.ui.controller.ApiImageTypeAdapterFactory

class MediaMetadataMapper {

  private val metadataKey: String = "KEY_TRACK_META_DATA_JSON"
  /**
   * The ApiImage adapter factory is registered on the one Gson used for both writing and reading,
   * so the ApiImage inside TrackMetadata is handled the same way both times.
   */
  private val gson: Gson = GsonBuilder()
      .registerTypeAdapterFactory(ApiImageTypeAdapterFactory())
      .create()

  fun buildMediaMetadata(
      track: PlaybackTrack,
      contextAnalyticsData: ContextAnalyticsData,
      apiImage: ApiImage,
      maxiPlayerTitle: String,
      isLast: Boolean,
      isFirst: Boolean,
      playbackIndex: Int,
      playbackStartedFrom: PlaybackContextType
  ): MediaMetadataCompat.Builder {
    val builder = MediaMetadataCompat.Builder()

    builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, track.workAndWorkpartAndPieceTitle)
    builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, track.workAndWorkpartAndPieceTitle)
    // This gives e.g. "Bach  ·  Berlin Phil". %1s and %2s set minimum widths, not argument
    // positions.
    builder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, String.format(
        "%1s  ·  %2s",
        track.composerName,
        track.conductorAndEnsemblesAndSoloists
    )
    )
    builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, track.composerName)
    builder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, track.composerName)
    // The icon URI is the notification-style image URL at scale 1.0.
    builder.putString(
        MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, apiImage.getUrl(
        1.0f,
        ApiImage.Style.NOTIFICATION
    )
    )

    val trackContext = TrackPlaybackContext(
        playbackIndex,
        isFirst,
        isLast,
        contextAnalyticsData,
        playbackStartedFrom
    )
    // The whole TrackMetadata is stored as one JSON string in the session metadata so
    // getTrackMetadata can restore it in full.
    val metadata = gson.toJson(TrackMetadata(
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
        apiImage,
        trackContext
    ))
    builder.putString(metadataKey, metadata)
    return builder
  }

  /**
   * Returns null when no metadata is given. If the key is absent, getString yields null, and
   * Gson's fromJson on a null string also returns null.
   */
  fun getTrackMetadata(mediaMetadata: MediaMetadataCompat?): TrackMetadata? {
    mediaMetadata?.let {
      return gson.fromJson(
          mediaMetadata.getString(metadataKey),
          TrackMetadata::class.java
      )
    } ?: run {
      return null
    }
  }
}
