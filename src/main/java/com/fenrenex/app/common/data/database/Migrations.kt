/*
 * Defines the Room migrations that take the schema from version 1 up to 10. Each factory returns
 * an anonymous Migration whose migrate runs SQL on the given SupportSQLiteDatabase. Most steps
 * only create tables, but tracklist and Recording are rebuilt by creating a new table, copying
 * rows, dropping the old table and renaming the new one. The 6 to 7 step also moves finished
 * legacy downloads into the app's download directory and records them in downloaded_track. Version
 * 10 can be reached either directly from 8 or through 9, and both routes end with the same
 * personal_playlist and tracklist schema.
 */
package com.fenrenex.app.common.data.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.net.toFile
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenrenex.app.common.data.downloads.repository.getDownloadedTrackFile
import com.fenrenex.app.common.data.downloads.repository.getDownloadedTracksDirectory
import com.fenrenex.app.common.data.prefs.PreferencesManager
import org.threeten.bp.Instant
import timber.log.Timber
import java.io.File

/**
 * Upper bound on running downloads removed in the 6 to 7 step: with 1000 or more running
 * downloads, none are removed.
 */
const val SQL_QUERY_LIMIT = 1000

/**
 * Adds the playlist tables and fills tracklist from the existing track table, so that table must
 * already exist at version 1.
 */
fun getMigrationFrom1To2(preferencesManager: PreferencesManager): Migration {
    return object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `playlist` (" +
                        "`id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`description` TEXT, " +
                        "`long_description` TEXT, " +
                        "`image_url` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`curator_name` TEXT, " +
                        "`curator_summary` TEXT, " +
                        "`curator_avatar_url` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `tracklist` (" +
                        "`tracklist_id` TEXT NOT NULL, " +
                        "`track_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`tracklist_id`, `track_id`))"
            )

            // With ON DELETE CASCADE, a collection_playlist row goes away when its playlist row is
            // deleted.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `collection_playlist` (" +
                        "`playlist_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`playlist_id`), " +
                        "FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE )"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `tracklist_marked_as_download` (" +
                        "`tracklist_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`tracklist_id`))"
            )

            // Puts every existing track id into one tracklist under the fixed id
            // 'collection-tracks'. For example, tracks t1 and t2 give rows ('collection-tracks',
            // t1) and ('collection-tracks', t2).
            database.execSQL("INSERT INTO tracklist ( tracklist_id, track_id ) SELECT 'collection-tracks', track.id FROM track")

            // That same fixed list is marked for download only when the preference asks for it, so
            // one row at most is inserted here.
            if (preferencesManager.isDownloadCollectionTracksNeeded()) {
                database.execSQL("INSERT INTO tracklist_marked_as_download ( tracklist_id ) VALUES ( 'collection-tracks' )")
            }
        }
    }
}

fun getMigrationFrom2To3(): Migration {
    return object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `recently_played_item` (" +
                        "`id` TEXT NOT NULL, " +
                        "`image_url` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`timestamp_created` INTEGER NOT NULL, " +
                        "`playlist_type` TEXT, " +
                        "`recording_composer_id` TEXT, " +
                        "`recording_composer_name` TEXT, " +
                        "`recording_interpreters` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }
}

fun getMigrationFrom3To4(): Migration {
    return object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Replaces the composite primary key with an autoincrementing row_id. Copied rows get
            // row_id values in the order they are inserted.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `new_tracklist` (" +
                        "`tracklist_id` TEXT NOT NULL, " +
                        "`track_id` TEXT NOT NULL, " +
                        "`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                        ");"
            )
            // Rows are copied before the old table is dropped; doing it the other way round would
            // lose every row.
            database.execSQL("INSERT INTO new_tracklist (tracklist_id, track_id) SELECT tracklist_id, track_id FROM tracklist;")
            database.execSQL("DROP TABLE tracklist;")
            database.execSQL("ALTER TABLE new_tracklist RENAME TO tracklist;")
            // Created after the rename so the index belongs to the final table. It keeps one row
            // per tracklist_id and track_id pair now that the primary key is row_id.
            database.execSQL("CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` ON `tracklist` (`tracklist_id`, `track_id`)")
        }
    }
}

fun getMigrationFrom4To5(): Migration {
    return object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Rebuilds Recording with extra nullable columns. Only id, interpreters and work_id
            // are copied, so every other column starts as NULL.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `new_Recording` (" +
                        "`id` TEXT NOT NULL, " +
                        "`interpreters` TEXT NOT NULL, " +
                        "`conductor_and_ensembles` TEXT, " +
                        "`soloists_description` TEXT, " +
                        "`work_id` TEXT NOT NULL, " +
                        "`location_and_year` TEXT, " +
                        "`is_exclusive` INTEGER, " +
                        "`popularity` REAL, " +
                        "`recording_type_name` TEXT, " +
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE NO ACTION )"
            )
            database.execSQL("INSERT INTO new_Recording (id, interpreters, work_id) SELECT id, interpreters, work_id FROM Recording;")
            database.execSQL("DROP TABLE Recording;")
            database.execSQL("ALTER TABLE new_Recording RENAME TO Recording;")

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `collection_recording` (" +
                        "`recording_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`recording_id`), " +
                        "FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE )"
            )
            // Rebuilds tracklist again, dropping row_id, returning to the pair as primary key and
            // adding work_order. The unique index from 3 to 4 guarantees the copied pairs do not
            // clash, and work_order is NULL for every copied row.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `new_tracklist` (" +
                        "`tracklist_id` TEXT NOT NULL, " +
                        "`track_id` TEXT NOT NULL, " +
                        "`work_order` INTEGER, " +
                        "PRIMARY KEY(`tracklist_id`, `track_id`)" +
                        ");"
            )
            database.execSQL("INSERT INTO new_tracklist (tracklist_id, track_id) SELECT tracklist_id, track_id FROM tracklist;")
            database.execSQL("DROP TABLE tracklist;")
            database.execSQL("ALTER TABLE new_tracklist RENAME TO tracklist;")
            // Dropping the old table also dropped its index, so the index is created again on the
            // renamed table.
            database.execSQL("CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` ON `tracklist` (`tracklist_id`, `track_id`)")
        }
    }
}

fun getMigrationFrom5To6(): Migration {
    return object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing Recording rows get NULL for the new albums column.
            database.execSQL("ALTER TABLE Recording ADD COLUMN albums TEXT")
        }
    }
}

/**
 * Creates downloaded_track and moves finished downloads out of the legacy manager. Running
 * downloads are cancelled and not migrated. Downloads in any other state are left untouched.
 */
fun getMigrationFrom6To7(
    downloadManagerHelper: LegacyDownloadManagerHelper,
    context: Context,
    preferencesManager: PreferencesManager
): Migration {
    return object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `downloaded_track` (" +
                        "`track_id` TEXT NOT NULL, " +
                        "`quality` INTEGER NOT NULL, " +
                        "`url` TEXT NOT NULL, " +
                        "`filename` TEXT NOT NULL, " +
                        "`downloaded_at` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`track_id`))"
            )
            // A single ContentValues is reused across downloads and cleared before each row is
            // filled.
            val values = ContentValues()
            val downloads = downloadManagerHelper.getAllDownloads()
            val runningDownloads = downloads.filter { it.state == DownloadState.RUNNING }
            // Only between 1 and 999 running downloads are removed; an empty list or 1000 or more
            // leaves them all in place.
            if (runningDownloads.isNotEmpty() && runningDownloads.size < SQL_QUERY_LIMIT) {
                downloadManagerHelper.removeDownloads(runningDownloads.map { it.id })
            }
            val finishedDownloads = downloads.filter { it.state == DownloadState.FINISHED }
            for (download in finishedDownloads) {
                // The filename is the last path segment of the local uri, or null when there is no
                // uri; null or empty names skip the download.
                val filename = download.uri?.pathSegments?.last()
                Timber.i("migrating download... filename: $filename, uri: ${download.uri}")
                if (!filename.isNullOrEmpty()) {
                    try {
                        // toFile accepts only file-scheme uris; any other scheme throws, and that
                        // is caught and logged below.
                        val source = download.uri!!.toFile()
                        // Quality comes from the current preference, not from the download, and
                        // the same value goes into both the new filename and the quality column.
                        val quality = preferencesManager.getDownloadQuality().raw
                        // The name returned by getDownloadedTrackFile serves as both the
                        // destination file name and the stored filename column.
                        val newFilename = getDownloadedTrackFile(filename, quality)
                        // A source path that is not a regular file is skipped without logging.
                        if (source.isFile) {
                            values.clear()
                            values.put("track_id", download.trackId)
                            values.put("quality", quality)
                            values.put("url", download.remoteUri)
                            values.put("filename", newFilename)
                            // downloaded_at records the migration time, not when the track was
                            // first downloaded.
                            values.put("downloaded_at", Instant.now().toEpochMilli())
                            val destination = File(context.getDownloadedTracksDirectory(), newFilename)
                            // renameTo returns false when the move fails; the file then stays
                            // where it is and no row is inserted.
                            val moved = source.renameTo(destination)
                            if (moved && destination.isFile) {
                                // With CONFLICT_IGNORE, an existing row for the same track_id is
                                // kept rather than replaced.
                                if (database.insert("downloaded_track", SQLiteDatabase.CONFLICT_IGNORE, values) == 1L) {
                                    source.delete()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A failure for one download is only logged, and the loop carries on with
                        // the next one.
                        Timber.e(e, "Could not migrate downloaded track id=${download.id}, trackId=${download.trackId}")
                    }
                }
            }
        }
    }
}

fun getMigrationFrom7To8(): Migration {
    return object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `recent_search` (" +
                        "`id` TEXT NOT NULL, " +
                        "`kind` TEXT NOT NULL, " +
                        "`timestamp_created` INTEGER NOT NULL, " +
                        "`recent_search_json` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }
}

fun getMigrationFrom8To9(): Migration {
    return object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This version-9 personal_playlist lacks full_data and tracks_count; the 9 to 10 step
            // drops it and rebuilds it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `personal_playlist` (" +
                        "`id` TEXT NOT NULL, " +
                        "`created_at` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`image_url` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }
}

/**
 * Rebuilds tracklist with row_id as part of a three-column primary key, keeping work_order. Both
 * routes to version 10 call this, so they end with the same tracklist.
 */
private fun addRowIdToTracklistTable(database: SupportSQLiteDatabase) {
    database.execSQL(
        "CREATE TABLE IF NOT EXISTS `new_tracklist` (" +
                "`tracklist_id` TEXT NOT NULL, " +
                "`track_id` TEXT NOT NULL, " +
                "`work_order` INTEGER, " +
                "`row_id` INTEGER NOT NULL, " +
                "PRIMARY KEY(`tracklist_id`, `track_id`, `row_id`)" +
                ")"
    )
    // Every copied row gets row_id 0. Existing pairs were already unique, so the new key cannot
    // clash; for example ('collection-tracks', t1, NULL) becomes ('collection-tracks', t1, NULL,
    // 0).
    database.execSQL("INSERT INTO new_tracklist (tracklist_id, track_id, work_order, row_id) SELECT tracklist_id, track_id, work_order, 0 FROM tracklist;")
    database.execSQL("DROP TABLE tracklist;")
    database.execSQL("ALTER TABLE new_tracklist RENAME TO tracklist;")
    database.execSQL("CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` ON `tracklist` (`tracklist_id`, `track_id`, `row_id`)")
}

fun getMigrationFrom8To10(): Migration {
    // Goes straight from 8 to 10, skipping the 8 to 9 schema
    return object : Migration(8, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Builds personal_playlist straight in its version-10 shape. At version 8 the table
            // does not exist yet, so IF NOT EXISTS creates it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `personal_playlist` (" +
                        "`id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`image_url` TEXT, " +
                        "`created_at` INTEGER NOT NULL, " +
                        "`full_data` INTEGER NOT NULL, " +
                        "`tracks_count` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
            addRowIdToTracklistTable(database)
        }
    }
}

fun getMigrationFrom9To10(): Migration {
    return object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Any playlists stored at version 9 are lost. Recreating the table gives NOT NULL
            // columns without a default, which SQLite's ADD COLUMN does not allow.
            database.execSQL("DROP TABLE personal_playlist;")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `personal_playlist` (" +
                        "`id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`image_url` TEXT, " +
                        "`created_at` INTEGER NOT NULL, " +
                        "`full_data` INTEGER NOT NULL, " +
                        "`tracks_count` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
            addRowIdToTracklistTable(database)
        }
    }
}
