package com.fenrenex.player.service

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.player.service.AndroidAutoTest.Companion.carConnects
import com.fenrenex.player.service.AndroidAutoTest.Companion.children
import com.fenrenex.player.service.AndroidAutoTest.Companion.until
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp

/** In a JVM of its own (the pom gives each class one): in a second test of one JVM the app's first calls, sent before the
 * sign-in without a token, come back refused after it, and the app drops the token. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class AndroidAutoPlayTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The car plays a mood that it picks from the browse tree; the app's player plays the mood's playlist, its first track first. */
    @Test
    fun carPlaysAMoodPickedFromTheBrowseTree() {
        val browser = carConnects()
        val calm = children(browser, "AUTO_TAB_MOODS_MEDIA_ID").single { it.description.title == "Calm" && it.isPlayable }
        val car = MediaControllerCompat(RuntimeEnvironment.getApplication(), browser.sessionToken)
        car.transportControls.playFromMediaId(calm.mediaId, calm.description.extras)
        until { car.playbackState?.state == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Cello Suite No. 1  ·  Prelude", car.metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
    }
}
