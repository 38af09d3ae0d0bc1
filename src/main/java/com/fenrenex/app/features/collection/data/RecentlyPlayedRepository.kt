/*
 * Stores, clears and streams the recently played list through the database helper; writes are lazy
 * Completables, so nothing runs until a caller subscribes, and reads map stored rows to UI models.
 */
package com.fenrenex.app.features.collection.data

import android.content.Context
import com.fenrenex.app.common.data.database.FenrenexDatabaseHelper
import com.fenrenex.app.common.data.model.toRecentlyPlayedItem
import com.fenrenex.app.common.domain.model.RecentlyPlayedItem
import com.fenrenex.app.common.domain.model.toUiModel
import com.fenrenex.app.core.di.view.AppContext
import com.fenrenex.app.core.player.model.PlaybackData
import com.fenrenex.app.core.player.model.PlaybackTrack
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Flowable
import javax.inject.Inject

const val LIMIT_RECENTLY_PLAYED_ITEMS = 20

class RecentlyPlayedRepository @Inject constructor(
        private val fenrenexDatabaseHelper: FenrenexDatabaseHelper,
        @AppContext private val context: Context
) {

    fun add(playbackData: PlaybackData, track: PlaybackTrack): Completable {
        return Completable.fromCallable {
            // One timestamp is shared by both conversions below, so the prefetched item and the
            // stored item carry the same time.
            val time = System.currentTimeMillis()

            val recentlyPlayedItem = playbackData.toRecentlyPlayedItem(track, context, time)
            // Prefetches the cover image into Picasso's cache so it can be shown later without a
            // network load.
            Picasso.with(context).load(recentlyPlayedItem.imageUrl).fetch()

            fenrenexDatabaseHelper.insertRecentlyPlayedItem(playbackData.toRecentlyPlayedItem(track, context, time))
        }
    }

    fun deleteAll(): Completable {
        return Completable.fromCallable {
            fenrenexDatabaseHelper.fenrenexDatabase.recentlyPlayedDao().deleteAll()
        }
    }

    fun getAll(): Flowable<List<RecentlyPlayedItem>> {
        // Each list the DAO emits is converted row by row to its UI model.
        return fenrenexDatabaseHelper.fenrenexDatabase.recentlyPlayedDao()
                .getAll()
                .map { list -> list.map { it.toUiModel() } }
    }
}
