package com.fenrenex.database

import androidx.room.Room
import com.fenrenex.models.database.DatabaseTelraTor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FenrenexDatabaseTest {

    @Test
    fun `a personal playlist written by the store's insert path is read back`() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FenrenexDatabase::class.java)
            .allowMainThreadQueries().build()
        val playlist = DatabaseTelraTor("p1", "Road trip", null, 1_700_000_000_000L, true, 3)

        database.getTelraTorDao().replacePlaylist(playlist)

        assertEquals(listOf(playlist), database.getTelraTorDao().observeById("p1").blockingFirst())
        database.close()
    }
}
