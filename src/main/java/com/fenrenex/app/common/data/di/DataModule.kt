/*
 * Builds the Room database stored under the name fenrenex and hands out its DAOs, each taken from
 * the database instance passed in.
 */
package com.fenrenex.app.common.data.di

import app.database.Migrations

import app.database.dao.TracklistMarkedAsDownloadDao
import app.database.dao.TracklistDao
import app.database.dao.DownloadedTrackDao

import android.app.Application

import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.database.FenrenexDatabase

import androidx.room.Room

class DataModule {

    /**
     * Upgrades run through the registered migrations, and an installed database whose version is
     * higher than the app expects is wiped and rebuilt instead of failing to open. Only the first
     * migration receives the preferences manager. A version 8 database can reach version 10 either
     * directly or by way of version 9, because both paths are registered.
     */
    fun provideRoomDatabase(
        application: Application,
        preferencesManager: PreferencesManager
    ): FenrenexDatabase =
        Room
            .databaseBuilder(application, FenrenexDatabase::class.java, "fenrenex")
            .fallbackToDestructiveMigrationOnDowngrade()
            .addMigrations(
                Migrations.migration1To2(preferencesManager),
                Migrations.migration2To3(),
                Migrations.migration3To4(),
                Migrations.migration4To5(),
                Migrations.migration5To6(),
                Migrations.migration6To7(),
                Migrations.migration7To8(),
                Migrations.migration8To9(),
                Migrations.migration8To10(),
                Migrations.migration9To10(),
                Migrations.migration10To11(),
                Migrations.migration11To12()
            )
            .build()

    fun providesTrackListDao(database: FenrenexDatabase): TracklistDao = database.getTracklistDao()
    fun providesTrackListMarkedForDownloadDao(database: FenrenexDatabase): TracklistMarkedAsDownloadDao =
        database.getTracklistMarkedAsDownloadDao()

    fun provideDownloadedTrackDao(database: FenrenexDatabase): DownloadedTrackDao = database.getDownloadedTrackDao()
}
