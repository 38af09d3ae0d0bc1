/*
 * Defines the Room migrations that take the database schema step by step from version 1 to version
 * 6, each one as raw SQL run against a SupportSQLiteDatabase. Room chains them in version order,
 * so a device on version 3 runs 3→4, then 4→5, then 5→6. Only the 1→2 migration needs outside
 * state: it reads a PreferencesManager flag while migrating. Where a primary key or column set
 * must change, the table is rebuilt by creating a new_ table, copying rows, dropping the old table
 * and renaming the new one, because SQLite's ALTER TABLE cannot change a table's primary key.
 */
package com.fenrenex.app.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fenrenex.app.util.PreferencesManager

/**
 * The PreferencesManager is only read when Room runs migrate, not when this factory is called, so
 * the flag reflects its value at upgrade time.
 */
fun getMigrationFrom1To2(
    preferencesManager: PreferencesManager
): Migration {
    return object : Migration(1, 2) {

        override fun migrate(database: SupportSQLiteDatabase) {

            /*Playlist*/
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `playlist` " +
                        "(" +
                        "`id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`description` TEXT, " +
                        "`long_description` TEXT, " +
                        "`image_url` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`curator_name` TEXT, " +
                        "`curator_summary` TEXT, " +
                        "`curator_avatar_url` TEXT, " +
                        "PRIMARY KEY(`id`)" +
                        ")"
            )

            /*Tracklist*/
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `tracklist` " +
                        "(" +
                        "`tracklist_id` TEXT NOT NULL, " +
                        "`track_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`tracklist_id`, `track_id`)" +
                        ")"
            )

            /*CollectionPlaylist*/
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `collection_playlist` " +
                        "(" +
                        "`playlist_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`playlist_id`), " +
                        "FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE " +
                        ")"
            )

            // Keyed by tracklist id alone, so a tracklist can be marked at most once; the
            // migration below inserts into it the id it wants marked.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `tracklist_marked_as_download` " +
                        "(" +
                        "`tracklist_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`tracklist_id`)" +
                        ")"
            )

            /*Migrate collection tracks as tracklist*/
            // Migrate collection tracks to new db table of track lists
            database.execSQL("INSERT INTO tracklist ( tracklist_id, track_id ) SELECT 'collection-tracks', " +
                    "track.id FROM track")
            // Every existing track row was just copied into a tracklist under the fixed id
            // 'collection-tracks', so this same literal must be used to mark that list. With 3
            // rows in track, tracklist gets 3 rows that all share this id.
            if (preferencesManager.isDownloadCollectionTracksNeeded()) {
                database.execSQL("INSERT INTO tracklist_marked_as_download ( tracklist_id ) VALUES ( 'collection-tracks' )")
            }
        }
    }

}

fun getMigrationFrom2To3(): Migration {
    return object : Migration(2, 3) {

        /**
         * Only creates the table; no rows are copied, so the table is empty right after the
         * upgrade.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            // Create recently played item table
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `recently_played_item` " +
                        "(" +
                        // Fields from base PlaylistListItem class
                        "`id` TEXT NOT NULL, " +
                        "`image_url` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        // Own fields:
                        "`timestamp_created` INTEGER NOT NULL, " +
                        // Simple playlist fields:
                        "`playlist_type` TEXT, " +
                        // Recording list fields:
                        "`recording_composer_id` TEXT, " +
                        "`recording_composer_name` TEXT, " +
                        "`recording_interpreters` TEXT, " +
                        // Primary key
                        "PRIMARY KEY(`id`)" +
                        ")"
            )
        }
    }
}

fun getMigrationFrom3To4(): Migration {
    return object : Migration(3, 4) {

        /**
         * The old composite key (tracklist_id, track_id) is replaced by row_id, and the unique
         * index created at the end keeps that pair unique.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            // Recreate the tracklist table with an auto-increment row id as primary key

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `new_tracklist` " +
                        "(" +
                        "`tracklist_id` TEXT NOT NULL, " +
                        "`track_id` TEXT NOT NULL, " +
                        "`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                        ");"
            )

            // row_id is left out of the column list, so SQLite assigns a new autoincrement value
            // to each copied row.
            database.execSQL(
                "INSERT INTO new_tracklist (tracklist_id, track_id)" +
                        " SELECT tracklist_id, track_id FROM tracklist;"
            )
            // The old table must be dropped before the rename, or the name tracklist would still
            // be taken.
            database.execSQL("DROP TABLE tracklist;")
            database.execSQL("ALTER TABLE new_tracklist RENAME TO tracklist;")
            database.execSQL(
                "CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` " +
                        "ON `tracklist` (`tracklist_id`, `track_id`)"
            )
        }
    }
}

fun getMigrationFrom4To5(): Migration {
    return object : Migration(4, 5) {

        /**
         * Only id, interpreters and work_id are copied in step 2, so every new column is NULL for
         * rows that already existed.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            // 1. Recreate recording table with present fields plus additional new fields:
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `new_Recording` " +
                        "(" +
                        "`id` TEXT NOT NULL, " +
                        "`interpreters` TEXT NOT NULL, " +
                        "`conductor_and_ensembles` TEXT, " +
                        "`soloists_description` TEXT, " +
                        "`work_id` TEXT NOT NULL, " +
                        "`location_and_year` TEXT, " +
                        "`is_exclusive` INTEGER, " +
                        "`popularity` REAL, " +
                        "`recording_type_name` TEXT, " +
                        // Primary key and foreign key scheme
                        "PRIMARY KEY(`id`), " +
                        "FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE NO ACTION " +
                        ")"
            )

            // 2. Copy data over
            database.execSQL(
                "INSERT INTO new_Recording (id, interpreters, work_id)" +
                        " SELECT id, interpreters, work_id FROM Recording;"
            )

            // 3. Replace recording table
            database.execSQL("DROP TABLE Recording;")
            // collection_recording, created next, refers to Recording by name, so the rebuilt
            // table must already carry that name.
            database.execSQL("ALTER TABLE new_Recording RENAME TO Recording;")

            // 4: CollectionRecording
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `collection_recording` " +
                        "(" +
                        "`recording_id` TEXT NOT NULL, " +
                        "PRIMARY KEY(`recording_id`), " +
                        "FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) " +
                        "ON UPDATE NO ACTION ON DELETE CASCADE " +
                        ")"
            )

            // 5. Recreate tracklist table with the work_order column
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `new_tracklist` " +
                        "(" +
                        "`tracklist_id` TEXT NOT NULL, " +
                        "`track_id` TEXT NOT NULL, " +
                        "`work_order` INTEGER, " +
                        "PRIMARY KEY(`tracklist_id`, `track_id`)" +
                        ");"
            )

            // work_order is not copied and stays NULL. The unique index from 3→4 already kept each
            // (tracklist_id, track_id) pair distinct, so the copy cannot break the restored
            // composite primary key.
            database.execSQL(
                "INSERT INTO new_tracklist (tracklist_id, track_id)" +
                        " SELECT tracklist_id, track_id FROM tracklist;"
            )
            database.execSQL("DROP TABLE tracklist;")
            database.execSQL("ALTER TABLE new_tracklist RENAME TO tracklist;")
            // Dropping the old tracklist above also removed its index, so an index with the same
            // name can be created again without a clash.
            database.execSQL(
                "CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` " +
                        "ON `tracklist` (`tracklist_id`, `track_id`)"
            )
        }
    }
}

fun getMigrationFrom5To6(): Migration {
    return object : Migration(5, 6) {

        override fun migrate(database: SupportSQLiteDatabase) {

            // Existing Recording rows get NULL in the new albums column, since no default is
            // given.
            database.execSQL("ALTER TABLE Recording ADD COLUMN albums TEXT")

        }
    }
}
