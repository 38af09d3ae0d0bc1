package com.fenrenex.app.common.data

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.fenrenex.app.common.data.database.FenrenexDatabase
import com.fenrenex.app.common.data.database.LegacyDownloadManagerHelper
import com.fenrenex.app.common.data.database.getMigrationFrom1To2
import com.fenrenex.app.common.data.database.getMigrationFrom2To3
import com.fenrenex.app.common.data.database.getMigrationFrom3To4
import com.fenrenex.app.common.data.database.getMigrationFrom4To5
import com.fenrenex.app.common.data.database.getMigrationFrom5To6
import com.fenrenex.app.common.data.database.getMigrationFrom6To7
import com.fenrenex.app.common.data.database.getMigrationFrom7To8
import com.fenrenex.app.common.data.database.getMigrationFrom8To9
import com.fenrenex.app.common.data.database.getMigrationFrom8To10
import com.fenrenex.app.common.data.database.getMigrationFrom9To10
import com.fenrenex.app.common.data.model.TracklistDao
import com.fenrenex.app.common.data.model.TracklistMarkedAsDownloadDao
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.di.view.AppContext
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class DataModule {

    /**
     * The database file is named "fenrenex-10": the current database (com.fenrenex.database, version 12) is
     * built beside it under "fenrenex", and opening this older one on that file would drop its tables. It is built once per app. On a downgrade all tables are
     * dropped and rebuilt rather than failing. On an upgrade with no migration path, Room throws
     * when the database opens.
     */
    @Provides
    @Singleton
    fun provideRoomDatabase(
        application: Application,
        preferencesManager: PreferencesManager,
        downloadManagerHelper: LegacyDownloadManagerHelper,
        @AppContext context: Context
    ): FenrenexDatabase = Room.databaseBuilder(
        application,
        FenrenexDatabase::class.java,
        "fenrenex-10"
    )
        .fallbackToDestructiveMigrationOnDowngrade()
        .addMigrations(
            getMigrationFrom1To2(preferencesManager),
            getMigrationFrom2To3(),
            getMigrationFrom3To4(),
            getMigrationFrom4To5(),
            getMigrationFrom5To6(),
            getMigrationFrom6To7(downloadManagerHelper, context, preferencesManager),
            getMigrationFrom7To8(),
            getMigrationFrom8To9(),
            getMigrationFrom8To10(),
            getMigrationFrom9To10()
        )
        .build()

    /**
     * These DAOs come from the singleton database, so they share its connection and lifetime.
     */
    @Provides
    @Singleton
    fun providesTrackListDao(database: FenrenexDatabase): TracklistDao = database.tracklistDao()

    @Provides
    @Singleton
    fun providesTrackListMarkedForDownloadDao(database: FenrenexDatabase): TracklistMarkedAsDownloadDao =
        database.tracklistMarkedAsDownloadDao()
}
