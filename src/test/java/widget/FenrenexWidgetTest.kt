package widget

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.os.Looper
import app.playback.SkipActions
import androidx.glance.ExperimentalGlanceApi
import androidx.glance.appwidget.compose
import com.fenrenex.app.R
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.feature.widget.data.WidgetStateStore
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.model.PlaybackData
import com.fenrenex.player.service.PlaybackService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class FenrenexWidgetTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** A track change and the skips it allows in the playback service are stored for the home-screen widget, and the widget draws its player (not the placeholder) from it. */
    @OptIn(ExperimentalGlanceApi::class)
    @Test
    fun trackChangeInThePlaybackServiceIsDrawnOnTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        StartApp.device()
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        val track = PlaybackTrack("t1", "r1", "w1", "Goldberg Variations", "Aria", "Aria", "c1", "J. S. Bach", "Glenn Gould", "", "", 120)
        service.onTrackChanged(track, PlaybackData.createGenreRadio("g1", "Baroque", emptyList()))
        // On a list's first track the widget's previous is off and its next on.
        service.widgetSyncService.onStateChanged(SkipActions(false, true))
        val state = runBlocking {
            val stored = WidgetStateStore.readState(app)
            repeat(100) { if (stored.data.first().let { it.trackMetadata.artist == "Glenn Gould" && it.skipState.skipNextEnabled }) return@runBlocking stored.data.first()
                shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            stored.data.first()
        }
        assertEquals("Goldberg Variations", state.trackMetadata.workTitle)
        assertEquals(false to true, state.skipState.skipPreviousEnabled to state.skipState.skipNextEnabled)
        val drawn = runBlocking { FenrenexWidget().compose(app, state = state) }.apply(app, FrameLayout(app))
        assertTrue(descriptions(drawn).toString(), app.getString(R.string.skip_next) in descriptions(drawn))
    }

    private fun descriptions(view: View): List<String> = listOfNotNull(view.contentDescription?.toString()) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { descriptions(view.getChildAt(it)) } else emptyList()
}
