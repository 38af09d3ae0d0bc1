package app.playback2

import android.media.session.PlaybackState
import android.os.Looper
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.core.util.DeviceUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ShadowHostMediaSession
import start.StartApp
import start.settle
import start.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class PlayOnAnotherDeviceTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** Reports to the backend that the user with [token] started playback on the device [deviceId], as the app on that device does. */
    private fun reportPlay(token: String, deviceId: String) {
        val event = "{\"_type\": \"UserRequestPlayV1\", \"device_id\": \"$deviceId\", \"user_id\": \"u2\"}"
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("fenrenex.backend.url") + "/v2.0/events")
            .header("Authorization", "Bearer $token").post(event.toRequestBody("application/json".toMediaType())).build()).execute()
            .use { assertTrue(it.toString(), it.isSuccessful) }
    }

    /** Runs what was posted to the main thread (the push client's threads post the stop there) until [done], for at most [seconds]. */
    private fun waitFor(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /**
     * While a mood's track plays, a play reported for the same user from another device pauses it and says why
     * (the backend stand-in pushes the stop through the Pusher stand-in to the app's client); a play reported from
     * this device's own id, as the app reports its own, leaves it playing.
     */
    @Test
    fun `a play on the user's other device pauses this one with its message`() {
        val token = StartApp.storeToken("ben@example.org", "ben-secret")
        val main = StartApp.launchApp("musicapp://moods/101")
        repeat(40) { if (ShadowHostMediaSession.published.values.none { it.second?.state == PlaybackState.STATE_PLAYING }) settle(500) }
        val component = (main.application as FenrenexApp).getAppComponent()
        val player = (component.javaClass.getDeclaredField("playbackControllerProvider").apply { isAccessible = true }
            .get(component) as javax.inject.Provider<*>).get() as PlaybackController
        val message = main.getString(R.string.playback_paused_message)
        val shown = { message in texts(main.window.decorView) }
        assertTrue(player.isPlayingOrLoading)

        reportPlay(token, DeviceUtil.getDeviceId(main))
        waitFor(2) { shown() || !player.isPlayingOrLoading }
        assertTrue(player.isPlayingOrLoading)
        assertFalse(shown())

        reportPlay(token, "other-device-7")
        waitFor(10) { shown() }
        assertFalse(player.isPlayingOrLoading)
        assertTrue(texts(main.window.decorView).toString(), shown())
        assertEquals(emptyList<Throwable>(), StartApp.crashes.toList())
        StartApp.quit()
    }
}
