package com.fenrenex.player.systems.syladex.deviceList

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrenex.app.core.FenrenexApp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import speaker.Speaker
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class SpeakerDeviceListTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** J39: the speaker list finds the speaker group on the network, and choosing it connects the speaker player, which opens a playback session on the speaker (com.syladex control API over its WebSocket). */
    @Test
    fun choosingADiscoveredSpeakerGroupOpensASessionOnIt() = Speaker().use { speaker ->
        StartApp.storeToken("ann@example.org", "ann-secret")
        StartApp.launchApp() // MainActivity's maxi player listens for the speaker connection
        val screen = Robolectric.buildActivity(SyladexDeviceListActivity::class.java).setup().get()
        val list = screen.requireViewById<RecyclerView>(com.fenrenex.app.R.id.my_recycler_view)
        until { row(list, speaker.groupName) != null }
        row(list, speaker.groupName)!!.performClick()
        until { speaker.sessionId != null }
        StartApp.quit()
    }

    private fun row(list: RecyclerView, name: String): View? {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(name) }
    }

    private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
        else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    private fun until(done: () -> Boolean) {
        repeat(100) { if (done()) return; shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertTrue(done())
    }
}
