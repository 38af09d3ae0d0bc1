/*
 * Converts between the Capacitor bridge and native models in both directions. PluginCall
 * extensions read named options from calls made by the web app, mostly through
 * getStringFieldOrThrowException for required strings. The toWebAppMessage extensions flatten
 * playback state, tracks and ads into JSObjects for the web side. Track and ad fields are written
 * by addFields helpers on JSObject, so a caller can also add them to an object it already holds.
 */
@file:JvmName("ExtensionsKt")

package com.fenrenex.app.features.capacitor.presentation.web.models

import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import com.fenrenex.app.common.data.model.PlaybackInfo
import com.fenrenex.app.core.player.ui.model.PlayerContent
import com.fenrenex.app.features.browse.category.presentation.BrowseCategoryPage
import com.fenrenex.app.features.capacitor.presentation.web.helper.getStringFieldOrThrowException
import java.io.IOException

fun PluginCall.toLogEntry(): String = getStringFieldOrThrowException("message")

fun PlaybackInfo.toWebAppMessage(): JSObject = JSObject().apply {
    put("isPlaying", isPlaying)
    put("isConnecting", isConnecting)
    put("isBuffering", isBuffering)
    put("isServiceClosed", isServiceClosed)
}

fun PlayerContent.Track.toWebAppMessage(): JSObject {
    return JSObject().apply { addFieldsForTrack(this@toWebAppMessage) }
}

/**
 * Copies track metadata under fixed keys; apiImage and playbackContextAnalyticsData are reduced to
 * their id, and playbackStartedFrom to its name, so the web side gets plain values.
 */
fun JSObject.addFieldsForTrack(track: PlayerContent.Track) {
    val metaData = track.metaData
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
    put("workAndWorkpartAndPieceTitle", metaData.workAndWorkpartAndPieceTitle)
    put("isLastInPlaylist", metaData.isLastInPlaylist)
    put("isFirstInPlaylist", metaData.isFirstInPlaylist)
    put("apiImage", metaData.apiImage.id)
    put("playbackContextAnalyticsData", metaData.playbackContextAnalyticsData.id)
    put("playbackStartedFrom", metaData.playbackStartedFrom.name)
}

fun PlayerContent.Ad.toWebAppMessage(): JSObject {
    return JSObject().apply { addFieldsForAd(this@toWebAppMessage) }
}

fun JSObject.addFieldsForAd(ad: PlayerContent.Ad) {
    val adData = ad.ad
    put("id", adData.id)
    put("audioUri", adData.audioUri)
    // The duration is split into whole seconds and the nanosecond remainder, as with
    // java.time.Duration; for example 2.5 s becomes seconds 2 and nanos 500000000.
    put(
        "duration",
        JSObject().apply {
            put("seconds", adData.duration.seconds)
            put("nanos", adData.duration.nano)
        }
    )
    put("title", adData.title)
    put("subtitle", adData.subtitle)
    put("description", adData.description)
    put("link", adData.link)
    put("imageUrl", adData.imageUrl)
    put("currentAdIndex", ad.currentAdIndex)
    put("totalAdCount", ad.totalAdCount)
}

/**
 * Wraps the receiver string itself as accessToken.
 */
fun String.toWebAppMessageGetAccessToken(): JSObject = JSObject().apply {
    put("accessToken", this@toWebAppMessageGetAccessToken)
}

fun String.toWebAppMessageGetLanguage(): JSObject = JSObject().apply {
    put("userLanguage", this@toWebAppMessageGetLanguage)
}

fun PluginCall.getScrollOffsetY(): Int {
    if (!hasOption("scrollOffsetY")) throw IOException("Please pass a scrollOffsetY")
    val value = getString("scrollOffsetY")
    // Accepts the number sent either as a string or as a numeric value: "12.7" parses to 12.7, and
    // otherwise getDouble is tried. toInt truncates toward zero, so 12.7 gives 12 and -3.9 gives
    // -3.
    val number = value?.toDoubleOrNull() ?: getDouble("scrollOffsetY")
        ?: throw IOException("scrollOffsetY must be a Double or Int.")
    return number.toInt()
}

fun PluginCall.getScreen(): String {
    return getStringFieldOrThrowException("screen")
}

fun PluginCall.getEvent(): String {
    return getStringFieldOrThrowException("event")
}

fun PluginCall.getUrl(): String {
    return getStringFieldOrThrowException("url")
}

/**
 * Unlike the required getters, this returns null when contentType is absent.
 */
fun PluginCall.getContentTypeOptional(): String? {
    return getString("contentType")
}

internal fun PluginCall.getSelectedPage(): BrowseCategoryPage? {
    // An absent selectedPage gives null without calling BrowseCategoryPage.fromValue; a present
    // value is passed to it unchanged.
    return getString("selectedPage")?.run { BrowseCategoryPage.fromValue(this) }
}

fun PluginCall.getConcertSlug(): String {
    return getStringFieldOrThrowException("concertSlug")
}

/**
 * Delegates to the shared required-string helper, as getConcertSlug and getUrl do.
 */
fun PluginCall.getCurrentLocation(): String {
    return getStringFieldOrThrowException("currentLocation")
}
