/*
 * Records what was played and streams the playback history back as UI models. add builds one item
 * from the playback data, the current track and a single timestamp. It pre-fetches that item's
 * image into Picasso's cache and then inserts the item through the database helper. getAll maps
 * each list the DAO emits into RecentlyPlayedItem models.
 */
package com.fenrenex.app.collection.data

import android.content.Context
import com.fenrenex.app.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.data.database.model.toRecentlyPlayedItem
import com.fenrenex.app.data.model.RecentlyPlayedItem
import com.fenrenex.app.data.model.toUiModel
import com.fenrenex.app.di.view.AppContext
import com.fenrenex.app.player.model.PlaybackData
import com.fenrenex.app.player.model.PlaybackTrack
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

const val LIMIT_RECENTLY_PLAYED_ITEMS = 20

class RecentlyPlayedRepository @Inject constructor(private val fenrenexDatabaseHelper: FenrenexDatabaseHelper,
                                                   @AppContext private val context: Context) {

    fun add(playbackData: PlaybackData, track: PlaybackTrack): Completable {
        // Nothing runs until the Completable is subscribed, and an exception thrown in the
        // callable reaches the subscriber as onError.
        return Completable.fromCallable {
            // The timestamp is read once, so both items built below carry the same time.
            val timestamp = System.currentTimeMillis()
            toRecentlyPlayedItem(playbackData, track, context, timestamp)
                    .apply {
                        // fetch() downloads the image into Picasso's cache without a target, so
                        // the image can later be shown from the cache.
                        Picasso.with(context)
                                .load(imageUrl)
                                .fetch()
                    }
            fenrenexDatabaseHelper.insertRecentlyPlayedItem(toRecentlyPlayedItem(playbackData, track, context, timestamp))
        }
    }

    /**
     * Every time the DAO's Flowable emits, the whole list is converted, one element at a time, in
     * its original order.
     */
    fun getAll(): Flowable<List<RecentlyPlayedItem>> =
            fenrenexDatabaseHelper.getFenrenexDatabase()
                    .recentlyPlayedDao()
                    .getAll()
                    .map { list ->
                        list.map { it.toUiModel() }
                    }
}
