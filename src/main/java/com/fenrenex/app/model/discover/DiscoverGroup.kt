/*
 * Models a named, typed group of discover items and turns one item into play button content. That
 * content matches playing metadata by playlist id and loads playback data through the API service.
 */
package com.fenrenex.app.model.discover

import com.fenrenex.app.network.FenrenexAPIService
import com.fenrenex.app.network.getDiscoverItemPlaybackData
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.ui.model.TrackMetaData
import com.fenrenex.app.ui.view.play_button.PlayButton

import io.reactivex.Observable

data class DiscoverGroup(
        val id: String,
        val name: String,
        val type: DiscoverGroupType,
        val items: List<DiscoverItem>)

/**
 * Builds a new object on each call and keeps the service for later playback requests.
 */
fun DiscoverItem.toPlayButtonContent(fenrenexAPIService: FenrenexAPIService) = object : PlayButton.Content {
    /**
     * Null metadata never matches, because content.id cannot be null.
     */
    override fun matches(meta: TrackMetaData?): Boolean = content.id == meta?.playlistId

    /**
     * this@toPlayButtonContent is the DiscoverItem, not the anonymous object.
     */
    override fun getPlaybackDataObservable(): Observable<PlaybackData> = fenrenexAPIService.getDiscoverItemPlaybackData(this@toPlayButtonContent)
}
