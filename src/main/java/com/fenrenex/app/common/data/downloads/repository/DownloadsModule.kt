/*
 * Dagger module that exposes the database's downloaded-track DAO so it can be injected on its own.
 */
package com.fenrenex.app.common.data.downloads.repository

import com.fenrenex.app.common.data.database.FenrenexDatabase

import dagger.Module
import dagger.Provides

@Module
class DownloadsModule{

    @Provides
    fun provideDownloadedTrackDao(fenrenexDatabase: FenrenexDatabase): DownloadedTrackDao {
        return fenrenexDatabase.downloadedTracksDao()
    }
}
