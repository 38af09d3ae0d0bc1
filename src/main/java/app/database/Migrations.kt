/*
 * Defines the Room schema migrations from version 1 up to 12. Most functions are factories that
 * return a new Migration object, and its migrate runs raw SQL on the open database. Room chains
 * these steps by start and end version, so the tables each step leaves must match what the next
 * step reads. The tracklist table, for example, is rebuilt in 3→4, in 4→5 and again on reaching
 * 10. Version 10 can be reached through 8→9 and then 9→10, or directly through 8→10, and both
 * routes end with the same personal_playlist and tracklist shapes.
 */
package app.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    /**
     * The setting is read only once, while the migration runs, so whether the collection tracklist
     * is marked for download depends on its value at upgrade time.
     */
    fun migration1To2(preferencesManager: DownloadSettings) = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `long_description` TEXT, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `curator_name` TEXT, `curator_summary` TEXT, `curator_avatar_url` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracklist` (`tracklist_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, PRIMARY KEY(`tracklist_id`, `track_id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `collection_playlist` (`playlist_id` TEXT NOT NULL, PRIMARY KEY(`playlist_id`), FOREIGN KEY(`playlist_id`) REFERENCES `playlist`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            database.execSQL("CREATE TABLE IF NOT EXISTS `tracklist_marked_as_download` (`tracklist_id` TEXT NOT NULL, PRIMARY KEY(`tracklist_id`))")
            // Seeds the new tracklist with every existing track under the fixed id
            // 'collection-tracks'. With three rows in track, this inserts three rows that all
            // share that tracklist_id.
            database.execSQL("INSERT INTO tracklist ( tracklist_id, track_id ) SELECT 'collection-tracks', track.id FROM track")
            if (preferencesManager.isDownloadCollectionTracksNeeded()) {
                database.execSQL("INSERT INTO tracklist_marked_as_download ( tracklist_id ) VALUES ( 'collection-tracks' )")
            }
        }
    }

    fun migration2To3() = object : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `recently_played_item` (`id` TEXT NOT NULL, `image_url` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `timestamp_created` INTEGER NOT NULL, `playlist_type` TEXT, `recording_composer_id` TEXT, `recording_composer_name` TEXT, `recording_interpreters` TEXT, PRIMARY KEY(`id`))")
        }
    }

    fun migration3To4() = object : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite cannot change a table's primary key in place, so the table is created anew,
            // filled, the old one dropped and the new one renamed. AUTOINCREMENT gives the copied
            // rows row_id 1, 2, 3 in insertion order.
            database.execSQL("CREATE TABLE IF NOT EXISTS `new_tracklist` (`tracklist_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL);")
            database.execSQL("INSERT INTO new_tracklist (tracklist_id, track_id) SELECT tracklist_id, track_id FROM tracklist;")
            database.execSQL("DROP TABLE tracklist;")
            database.execSQL("ALTER TABLE new_tracklist RENAME TO tracklist;")
            // Since the pair is no longer the primary key, this unique index keeps each track at
            // most once per tracklist.
            database.execSQL("CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` ON `tracklist` (`tracklist_id`, `track_id`)")
        }
    }

    fun migration4To5() = object : Migration(4, 5) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `new_Recording` (`id` TEXT NOT NULL, `interpreters` TEXT NOT NULL, `conductor_and_ensembles` TEXT, `soloists_description` TEXT, `work_id` TEXT NOT NULL, `location_and_year` TEXT, `is_exclusive` INTEGER, `popularity` REAL, `recording_type_name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`work_id`) REFERENCES `Work`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            // Only id, interpreters and work_id are copied, so the six other columns start as NULL
            // for every existing recording.
            database.execSQL("INSERT INTO new_Recording (id, interpreters, work_id) SELECT id, interpreters, work_id FROM Recording;")
            database.execSQL("DROP TABLE Recording;")
            database.execSQL("ALTER TABLE new_Recording RENAME TO Recording;")
            database.execSQL("CREATE TABLE IF NOT EXISTS `collection_recording` (`recording_id` TEXT NOT NULL, PRIMARY KEY(`recording_id`), FOREIGN KEY(`recording_id`) REFERENCES `Recording`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
            // Rebuilds tracklist again, dropping row_id and going back to the (tracklist_id,
            // track_id) primary key. work_order is NULL for all copied rows.
            database.execSQL("CREATE TABLE IF NOT EXISTS `new_tracklist` (`tracklist_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `work_order` INTEGER, PRIMARY KEY(`tracklist_id`, `track_id`));")
            database.execSQL("INSERT INTO new_tracklist (tracklist_id, track_id) SELECT tracklist_id, track_id FROM tracklist;")
            database.execSQL("DROP TABLE tracklist;")
            database.execSQL("ALTER TABLE new_tracklist RENAME TO tracklist;")
            // The index of this name went away with the dropped table, so creating it again does
            // not clash.
            database.execSQL("CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` ON `tracklist` (`tracklist_id`, `track_id`)")
        }
    }

    fun migration5To6() = object : Migration(5, 6) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing recordings get NULL in the new albums column.
            database.execSQL("ALTER TABLE Recording ADD COLUMN albums TEXT")
        }
    }

    fun migration6To7() = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Keyed by track_id alone, so each track has at most one downloaded entry.
            db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_track` (`track_id` TEXT NOT NULL, `quality` INTEGER NOT NULL, `url` TEXT NOT NULL, `filename` TEXT NOT NULL, `downloaded_at` INTEGER NOT NULL, PRIMARY KEY(`track_id`))")
        }
    }

    fun migration7To8() = object: Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `recent_search` (`id` TEXT NOT NULL, `kind` TEXT NOT NULL, `timestamp_created` INTEGER NOT NULL, `recent_search_json` TEXT NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    fun migration9To10() = object: Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The version 9 table has a different set of columns, so it is dropped and recreated
            // empty, and playlists stored at version 9 are not carried over.
            db.execSQL("DROP TABLE personal_playlist;")
            db.execSQL("CREATE TABLE IF NOT EXISTS `personal_playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT, `created_at` INTEGER NOT NULL, `full_data` INTEGER NOT NULL, `tracks_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            migrateTracklist(db)
        }
    }

    /**
     * Direct step that skips version 9 and creates personal_playlist in its final shape. Room can
     * use it instead of chaining migration8To9 and migration9To10.
     */
    fun migration8To10() = object: Migration(8, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `personal_playlist` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT, `created_at` INTEGER NOT NULL, `full_data` INTEGER NOT NULL, `tracks_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            migrateTracklist(db)
        }
    }

    fun migration8To9() = object: Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `personal_playlist` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `title` TEXT NOT NULL, `image_url` TEXT, PRIMARY KEY(`id`))")
        }
    }

    fun migration10To11() = object: Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Removes the table created in migration7To8, along with all stored recent searches.
            db.execSQL("DROP TABLE recent_search;")
        }
    }

    fun migration11To12() = object: Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Removes the table created in migration2To3 and discards its rows.
            db.execSQL("DROP TABLE recently_played_item;")
        }
    }

    // Rebuilds the tracklist table with row_id as part of the primary key.
    private fun rebuildTracklistTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `new_tracklist` (`tracklist_id` TEXT NOT NULL, `track_id` TEXT NOT NULL, `work_order` INTEGER, `row_id` INTEGER NOT NULL, PRIMARY KEY(`tracklist_id`, `track_id`, `row_id`))")
        // Every copied row gets row_id 0. Since (tracklist_id, track_id) was already the primary
        // key, the new triple stays unique: for example ('a','t1',0) and ('a','t2',0).
        database.execSQL("INSERT INTO new_tracklist (tracklist_id, track_id, work_order, row_id) SELECT tracklist_id, track_id, work_order, 0 FROM tracklist;")
        database.execSQL("DROP TABLE tracklist;")
        database.execSQL("ALTER TABLE new_tracklist RENAME TO tracklist;")
        database.execSQL("CREATE UNIQUE INDEX `index_tracklist_tracklist_id_track_id` ON `tracklist` (`tracklist_id`, `track_id`, `row_id`)")
    }

    /**
     * Public entry point shared by migration9To10 and migration8To10, so both routes to version 10
     * leave tracklist identical.
     */
    fun migrateTracklist(database: SupportSQLiteDatabase) {
        rebuildTracklistTable(database)
    }
}
