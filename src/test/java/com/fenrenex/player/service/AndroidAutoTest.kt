package com.fenrenex.player.service

import android.content.ComponentName
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaBrowserCompat.MediaItem
import java.time.Duration
import com.fenrenex.app.core.FenrenexApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class AndroidAutoTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()

        /** The car connects to PlaybackService as Android Auto does, Ann signed in. */
        fun carConnects(): MediaBrowserCompat {
            val app = RuntimeEnvironment.getApplication()
            StartApp.device()
            StartApp.storeToken("ann@example.org", "ann-secret")
            // The car's client: Android Auto's package, calling from a uid that owns it.
            val gearhead = "com.google.android.projection.gearhead"
            shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName, gearhead)
            val car = object : ContextWrapper(app) { override fun getPackageName() = gearhead }
            var connected = false
            val browser = MediaBrowserCompat(car, ComponentName(app, PlaybackService::class.java), object : MediaBrowserCompat.ConnectionCallback() {
                override fun onConnected() { connected = true }
            }, null)
            browser.connect()
            until { connected }
            return browser
        }

        fun children(browser: MediaBrowserCompat, id: String): List<MediaItem> {
            var items: List<MediaItem>? = null
            browser.subscribe(id, object : MediaBrowserCompat.SubscriptionCallback() {
                override fun onChildrenLoaded(parentId: String, children: List<MediaItem>) { items = children }
            })
            until { items != null }
            browser.unsubscribe(id)
            return items!!
        }

        fun until(done: () -> Boolean) {
            repeat(100) { if (done()) return; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
            assertTrue(done())
        }
    }

    /** The car's media browser connects to PlaybackService, browses its tabs and the moods, searches the catalogue and reads a result's artwork. */
    @Test
    fun carBrowsesTabsAndMoodsAndSearches() {
        val app = RuntimeEnvironment.getApplication()
        val browser = carConnects()
        assertEquals(listOf("AUTO_TAB_MOODS_MEDIA_ID", "AUTO_TAB_COLLECTION_MEDIA_ID", "AUTO_TAB_RECENT_MEDIA_ID"), children(browser, browser.root).map { it.mediaId })
        assertEquals(listOf("Calm", "Energetic"), children(browser, "AUTO_TAB_MOODS_MEDIA_ID").map { it.description.title.toString() })
        var found: List<MediaItem>? = null
        browser.search("suite", null, object : MediaBrowserCompat.SearchCallback() {
            override fun onSearchResult(query: String, extras: Bundle?, items: List<MediaItem>) { found = items }
        })
        until { found != null }
        assertTrue(found!!.any { it.description.title == "Cello Suite No. 1" })
        // The car reads the artwork through AlbumArtContentProvider, which fetches it from the backend.
        val art = found!!.first { it.mediaId == "al1" }.description.iconUri!!
        assertEquals("content", art.scheme)
        assertTrue(app.contentResolver.openFileDescriptor(art, "r")!!.statSize > 0)
    }
}
