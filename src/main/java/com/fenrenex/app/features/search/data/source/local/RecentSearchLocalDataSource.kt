/*
 * Stores recent searches in Room as JSON rows and reads them back as model objects. Reads map each
 * list the DAO emits through the Gson mapper. A save inserts one row and, inside the same database
 * transaction, trims the table back to ten rows.
 */
package com.fenrenex.app.features.search.data.source.local

import com.google.gson.Gson
import com.fenrenex.app.common.data.database.FenrenexDatabase
import com.fenrenex.app.core.utils.Platform
import com.fenrenex.app.features.search.SearchScreen
import com.fenrenex.app.features.search.data.source.local.model.RecentSearch
import com.fenrenex.app.features.search.data.source.local.model.toRecentSearch
import com.fenrenex.app.features.search.data.source.local.model.toRecentSearchEntity
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The DAO queries write 10 directly rather than reading this value.
 */
const val LIMIT_RECENT_SEARCHED_ITEMS = 10

@SearchScreen
class RecentSearchLocalDataSource @Inject constructor(
    private val recentSearchDao: RecentSearchDao,
    private val fenrenexDatabase: FenrenexDatabase,
    private val gson: Gson,
    private val platform: Platform
) : RecentSearchDataSource {

    override fun get(): Observable<List<RecentSearch>> {
        return recentSearchDao.getAll()
            .map { list ->
                list.map { it.toRecentSearch(gson) } }
    }

    override fun save(searchItem: RecentSearch): Completable {
        return Completable.fromCallable {
            // Insert and trim commit together, so an eleventh save stores the new row and drops
            // the oldest in one step.
            fenrenexDatabase.runInTransaction {
                recentSearchDao.insert(searchItem.toRecentSearchEntity(gson, platform))

                if (recentSearchDao.count() > LIMIT_RECENT_SEARCHED_ITEMS)
                    recentSearchDao.deleteLast()
            }
        }
    }
}
