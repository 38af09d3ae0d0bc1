/*
 * Turns the stream quality setting into a playback URL or a download URL request for tracks.
 * getTrackUrl sends Normal and High to an HLS playlist URL and Lossless to a FLAC content URL,
 * passing the entry's raw value as the quality number. getTrackDownloadUrls passes raw to one
 * download request for every case. Every URL and request reads the device's ANDROID_ID at call
 * time and sends it as device_id with a fixed client version.
 */
package com.fenrenex.app.core.player.settings

import android.content.Context
import android.provider.Settings
import com.fenrenex.models.domain.downloads.TrackIds
import com.fenrenex.models.domain.downloads.ResolvedDownloadsUrls
import com.fenrenex.app.common.data.network.FenrenexAPIService
import com.fenrenex.core.env.Environment
import io.reactivex.Single

const val LOSSLESS_QUALITY = 90
const val HIGH_QUALITY = 70
const val NORMAL_QUALITY = 50
private const val PARAM_SYLADEX_CLIENT_TYPE = "client_type=syladex-2"
/**
 * Ready-made query fragment, spliced after an ampersand into the HLS and FLAC playback URLs.
 */
private const val PARAM_CLIENT_TYPE = "client_type=android-2"

/**
 * One enum for the stream quality: the models' one. Only Lossless uses the FLAC content endpoint;
 * Normal and High get an HLS playlist.
 */
typealias StreamQuality = com.fenrenex.models.domain.StreamQuality

/**
 * The when is used as an expression, so it must cover every case; a new quality in the models'
 * enum will not compile here until it gets a branch.
 */
fun StreamQuality.getTrackUrl(context: Context, trackId: String, environment: Environment): String {
  return when (this) {
    StreamQuality.Normal -> getHlsUrlWithQuality(context, trackId, raw, environment)
    StreamQuality.High -> getHlsUrlWithQuality(context, trackId, raw, environment)
    StreamQuality.Lossless -> getFlacUrlWithQuality(context, trackId, raw, environment)
  }
}

/**
 * Ignores this entry's quality: it always requests quality 90 with client_type syladex-2.
 */
fun StreamQuality.getSyladexFlacUrl(context: Context, trackId: String, environment: Environment): String {
  val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
  return "${environment.baseBackendUrl}/v1.8/content/track/$trackId?format=2&quality=$LOSSLESS_QUALITY&client_type=syladex-2&client_version=3.1.5&device_id=$deviceId"
}

/**
 * All three branches make the same call; only the raw quality number sent to the service differs.
 */
fun StreamQuality.getTrackDownloadUrls(
  context: Context,
  fenrenexAPIService: FenrenexAPIService,
  trackIds: List<String>,
): Single<ResolvedDownloadsUrls> {
  return when (this) {
    StreamQuality.Normal -> getDownloadUrls(context, fenrenexAPIService, trackIds, raw)
    StreamQuality.High -> getDownloadUrls(context, fenrenexAPIService, trackIds, raw)
    StreamQuality.Lossless -> getDownloadUrls(context, fenrenexAPIService, trackIds, raw)
  }
}

/**
 * In the template, $trackId.m3u8 inserts only trackId, and .m3u8 stays literal, giving a path like
 * /v1.8/track/abc.m3u8.
 */
private fun getHlsUrlWithQuality(
  context: Context,
  trackId: String,
  quality: Int,
  environment: Environment,
): String {
  val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
  return "${environment.baseBackendUrl}/v1.8/track/$trackId.m3u8?quality=$quality&$PARAM_CLIENT_TYPE&client_version=3.1.5&device_id=$deviceId"
}

/**
 * Uses the content endpoint with format=2 rather than a playlist, with the same client_type,
 * client_version and device_id as the HLS URL.
 */
private fun getFlacUrlWithQuality(
  context: Context,
  trackId: String,
  quality: Int,
  environment: Environment,
): String {
  val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
  return "${environment.baseBackendUrl}/v1.8/content/track/$trackId?format=2&quality=$quality&$PARAM_CLIENT_TYPE&client_version=3.1.5&device_id=$deviceId"
}

private fun getDownloadUrls(
  context: Context,
  fenrenexAPIService: FenrenexAPIService,
  trackIds: List<String>,
  quality: Int,
): Single<ResolvedDownloadsUrls> {
  val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
  // Downloads identify as client type android-offline-1 instead of the playback fragment, and the
  // whole id list goes in one request.
  return fenrenexAPIService.requestDownloadUrl(
    quality = quality,
    clientType = "android-offline-1",
    clientVersion = "3.1.5",
    deviceId = deviceId,
    trackIds = TrackIds(trackIds),
  )
    .singleOrError()
}
