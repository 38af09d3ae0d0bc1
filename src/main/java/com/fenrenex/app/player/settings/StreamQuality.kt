/*
 * Maps each playback quality tier to a numeric level, to UI string resources, and to the URL or
 * download request used to fetch tracks. The public methods switch on the tier and pass its raw
 * level to private builders. Each builder adds the client type, the client version and the
 * device's ANDROID_ID. Normal and High stream as HLS playlists, while Lossless uses the content
 * endpoint with format=2. Downloads go through the API service instead of a built URL and come
 * back as a Single.
 */
package com.fenrenex.app.player.settings

import android.content.Context
import android.provider.Settings
import com.fenrenex.app.R
import com.fenrenex.app.downloads.DownloadIds
import com.fenrenex.app.downloads.ResolvedDownloadsUrls
import com.fenrenex.app.network.FenrenexAPIService
import io.reactivex.Single

/**
 * raw is the numeric level sent as the quality parameter: 50, 70 or 90, from the constants in
 * StreamQualityKt.
 */
enum class StreamQuality(val raw: Int) {
    High(HIGH_QUALITY),
    Normal(NORMAL_QUALITY),
    Lossless(LOSSLESS_QUALITY);

    fun getStreamingLabelStringId(): Int =
        when (this) {
            Normal -> R.string.quality_normal
            High -> R.string.quality_high
            Lossless -> R.string.quality_lossless
        }

    fun getStreamingDetailsStringId(): Int =
        when (this) {
            Normal -> R.string.quality_description_normal
            High -> R.string.quality_description_high
            Lossless -> R.string.quality_description_lossless
        }

    /**
     * Download settings have their own set of resources, so a tier can be worded differently than
     * on the streaming screen.
     */
    fun getDownloadLabelStringId(): Int =
        when (this) {
            Normal -> R.string.download_quality_normal
            High -> R.string.download_quality_high
            Lossless -> R.string.download_quality_lossless
        }

    fun getDownloadDetailsStringId(): Int =
        when (this) {
            Normal -> R.string.download_quality_description_normal
            High -> R.string.download_quality_description_high
            Lossless -> R.string.download_quality_description_lossless
        }

    /**
     * Example: High with trackId "123" gives
     * .../track/123.m3u8?quality=70&client_type=android-2..., while Lossless gives
     * .../content/track/123?format=2&quality=90.... The when is exhaustive, so a new enum constant
     * needs a branch here.
     */
    fun getTrackUrl(context: Context, trackId: String): String = when (this) {
        Normal -> getHlsUrlWithQuality(context, trackId, Normal.raw)
        High -> getHlsUrlWithQuality(context, trackId, High.raw)
        Lossless -> getFlacUrlWithQuality(context, trackId, Lossless.raw)
    }

    /**
     * Always requests lossless, whatever this is, and sends client_type=syladex-2 instead of
     * android-2.
     */
    fun getSyladexFlacUrl(context: Context, trackId: String): String {
        val quality = LOSSLESS_QUALITY
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return "https://api.musicservice.example/v1.8/content/track/$trackId?format=2&quality=$quality&client_type=syladex-2&client_version=2.0.5&device_id=$androidId"
    }

    /**
     * Each branch passes its own raw value, so the result is the same as calling getDownloadUrls
     * with this.raw. All trackIds are sent in one DownloadIds batch.
     */
    fun getTrackDownloadUrls(context: Context, fenrenexAPIService: FenrenexAPIService, trackIds: List<String>): Single<ResolvedDownloadsUrls> = when (this) {
        Normal -> getDownloadUrls(context, fenrenexAPIService, trackIds, Normal.raw)
        High -> getDownloadUrls(context, fenrenexAPIService, trackIds, High.raw)
        Lossless -> getDownloadUrls(context, fenrenexAPIService, trackIds, Lossless.raw)
    }

    private fun getHlsUrlWithQuality(context: Context, trackId: String, quality: Int): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return "https://api.musicservice.example/v1.8/track/$trackId.m3u8?quality=$quality&client_type=android-2&client_version=2.0.5&device_id=$androidId"
    }

    private fun getFlacUrlWithQuality(context: Context, trackId: String, quality: Int): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return "https://api.musicservice.example/v1.8/content/track/$trackId?format=2&quality=$quality&client_type=android-2&client_version=2.0.5&device_id=$androidId"
    }

    /**
     * Sends client type android-offline-1 rather than android-2. singleOrError turns the service's
     * stream into a Single that fails if the stream completes without an item.
     */
    private fun getDownloadUrls(context: Context, fenrenexApiService: FenrenexAPIService, trackIds: List<String>, quality: Int): Single<ResolvedDownloadsUrls> {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        return fenrenexApiService
            .requestDownloadUrl(
                quality,
                "android-offline-1",
                "2.0.5",
                androidId,
                DownloadIds(trackIds)
            )
            .singleOrError()
    }
}
