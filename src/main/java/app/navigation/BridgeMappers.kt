/*
 * Converts between Capacitor plugin calls and app data. The getX extensions pull named fields out
 * of a PluginCall's payload, and the toJs extensions wrap playback state, ad and track items,
 * theme mode, window insets and single strings into JSObject replies for the web side. Most fields
 * are read through getRequiredString, while contentType is read with getString and may be null. Ad
 * and track items share their field-writing code with putAd and putTrack, so the same keys appear
 * whether an item is sent alone or written into another object.
 */
package app.navigation

import app.capacitor3.getRequiredString
import app.common.Theme
import app.common.ThemeMode
import app.playback.PlaybackInfo
import app.playback.PlaybackItem
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.fenrenex.app.features.capacitor.presentation.web.models.CapacitorWindowInsets
import com.fenrenex.core.defaultJson

/**
 * Optional field: this returns null when contentType is absent, unlike the other getters here,
 * which use getRequiredString.
 */
fun PluginCall.getContentType(): String? {
    return getString("contentType")
}

fun PluginCall.getCurrentLocation(): String {
    return getRequiredString("currentLocation")
}

fun PluginCall.getCurrentPath(): String {
    return getRequiredString("currentPath")
}

fun PluginCall.getEvent(): String {
    return getRequiredString("event")
}

fun PluginCall.getMessage(): String {
    return getRequiredString("message")
}

fun PluginCall.getReceiverAddress(): String {
    return getRequiredString("receiverAddress")
}

fun PluginCall.getScreen(): String {
    return getRequiredString("screen")
}

/**
 * The raw string goes through Theme.fromKey, so that function decides what happens with an unknown
 * key.
 */
fun PluginCall.getStatusBarMode(): Theme {
    val value = getRequiredString("statusBarMode")
    return Theme.fromKey(value)
}

fun PluginCall.getUrl(): String {
    return getRequiredString("url")
}

fun PlaybackInfo.toJs(): JSObject {
    return JSObject().apply {
        put("isPlaying", isPlaying)
        put("isConnecting", isConnecting)
        put("isBuffering", isBuffering)
        put("isServiceClosed", isServiceClosed)
    }
}

/**
 * Delegates to putAd, so a standalone ad reply carries exactly the keys that putAd writes into any
 * other object.
 */
fun PlaybackItem.AdItem.toJs(): JSObject {
    return JSObject().apply {
        putAd(this@toJs)
    }
}

fun PlaybackItem.TrackItem.toJs(): JSObject {
    return JSObject().apply {
        putTrack(this@toJs)
    }
}

internal fun JSObject.putAd(item: PlaybackItem.AdItem) {
    val ad = item.ad
    put("id", ad.id)
    put("audioUri", ad.audioUri)
    // The duration is split into its whole seconds and its nano part, each under its own key,
    // inside a nested object.
    put(
        "duration",
        JSObject().apply {
            put("seconds", ad.duration.seconds)
            put("nanos", ad.duration.nano)
        },
    )
    put("title", ad.title)
    put("subtitle", ad.subtitle)
    put("description", ad.description)
    put("link", ad.link)
    put("imageUrl", ad.imageUrl)
    put("currentAdIndex", item.currentAdIndex)
    put("totalAdCount", item.totalAdCount)
}

/**
 * Only the ids are sent for apiImage and the analytics data, and the start source is sent by its
 * name. The JS key workAndWorkpartAndPieceTitle is spelled with a lower-case p, unlike the
 * property it reads.
 */
internal fun JSObject.putTrack(item: PlaybackItem.TrackItem) {
    val metaData = item.metaData
    put("trackId", metaData.trackId)
    put("composerName", metaData.composerName)
    put("composerId", metaData.composerId)
    put("recordingId", metaData.recordingId)
    put("playlistId", metaData.playlistId)
    put("workId", metaData.workId)
    put("workTitle", metaData.workTitle)
    put("maxiPlayerTitle", metaData.maxiPlayerTitle)
    put("conductorAndEnsemblesOrSoloists", metaData.conductorAndEnsemblesOrSoloists)
    put("interpreters", metaData.interpreters)
    put("pieceTitle", metaData.pieceTitle)
    put("workAndWorkpartAndPieceTitle", metaData.workAndWorkPartAndPieceTitle)
    put("apiImage", metaData.apiImage.id)
    put("playbackIndex", metaData.playbackContext.playbackIndex)
    put("isFirstInPlaylist", metaData.playbackContext.isFirstInPlaylist)
    put("isLastInPlaylist", metaData.playbackContext.isLastInPlaylist)
    put("playbackContextAnalyticsData", metaData.playbackContext.analyticsData.id)
    put("playbackStartedFrom", metaData.playbackContext.playbackStartedFrom.name)
}

/**
 * Light becomes {"uiMode":"light"} and Dark becomes {"uiMode":"dark"}.
 */
fun ThemeMode.toJs(): JSObject {
    val uiMode = when (this) {
        ThemeMode.Light -> "light"
        ThemeMode.Dark -> "dark"
    }
    return JSObject().put("uiMode", uiMode)
}

/**
 * Serialises the insets to text with kotlinx defaultJson, then parses that text back into a
 * JSObject nested under windowInsets.
 */
fun CapacitorWindowInsets.toJs(): JSObject {
    val json = defaultJson.encodeToString(
        CapacitorWindowInsets.serializer(),
        value = this,
    )
    return JSObject().put("windowInsets", JSObject(json))
}

/**
 * Reads the same message key as getMessage.
 */
fun PluginCall.getNotificationMessage(): String {
    return getRequiredString("message")
}

/**
 * Any String converted with toJs is sent as an access token: for example, "abc" gives
 * {"accessToken":"abc"}.
 */
fun String.toJs(): JSObject {
    return JSObject().apply {
        put("accessToken", this@toJs)
    }
}

fun String.toCloudConfigItemJS(): JSObject {
    return JSObject().put("cloudConfigItemValue", this)
}

fun String.toJsUserLanguage(): JSObject {
    return JSObject().apply {
        put("userLanguage", this@toJsUserLanguage)
    }
}
