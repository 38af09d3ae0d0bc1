package com.fenrenex.feature.moods.ui

import android.graphics.Canvas
import android.media.MediaMetadata
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.view.accessibility.AccessibilityManager
import app.connection.AutoConnectionStateRepository
import app.device.AnalyticsTracker
import app.device.DeviceTypeResolver
import app.moods2.MoodPlaylistRepository
import app.moods2.MoodSelectorAnalytics
import app.moods2.MoodsRepository
import app.player2.PlayerApi
import com.fenrenex.app.R
import com.fenrenex.app.common.data.prefs.PreferencesManager
import com.fenrenex.app.core.FenrenexApp
import com.fenrenex.app.ui.view.MoodView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.fenrenex.app.core.utils.rx.scheduler.TrampolineSchedulerProvider
import com.fenrenex.models.api.ApiMood
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.api.ApiSingleResult
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.reflect.Proxy
import network.api.MoodApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import start.ShadowHostMediaSession
import start.StartApp
import start.settle
import java.io.IOException

/** The moods screen's view model as its fragment drives it: the moods load with their backgrounds, and a picked mood's playlist is played; from the app's start, a mood's link or pick plays it. */
@RunWith(RobolectricTestRunner::class)
class MoodsViewModelTest {

    companion object {
        /** The host for the test that starts the app (the plain Application's tests don't read it). */
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val calm = ApiMood(101, "Calm", 1)
    private val playlist = ApiMoodPlaylist("p1", emptyList(), "")

    private inline fun <reified T> stub(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun viewModel(playlists: Observable<ApiSingleResult<ApiMoodPlaylist>>): MoodsViewModel {
        val schedulers = TrampolineSchedulerProvider()
        val moodApi = stub<MoodApi> { if (it == "getMoods") Single.just(listOf(calm)) else null }
        val playerApi = stub<PlayerApi> { if (it == "getMoodPlaylist") playlists else null }
        return MoodsViewModel(
            MoodsRepository(moodApi, schedulers, app),
            MoodPlaylistRepository(playerApi, schedulers),
            schedulers,
            PreferencesManager(app, Gson()).apply { setInAppOnboardingAlreadyShownForMood(true) },
            MoodSelectorAnalytics(stub<AnalyticsTracker> { null }, DeviceTypeResolver(app, AutoConnectionStateRepository()))
        )
    }

    /**
     * From the app's start, a mood's link opens the Moods tab, whose wheel shows the backend's moods, and plays the mood
     * (the media session plays its playlist's first track), cold and while the app runs; an unknown mood's link plays
     * nothing else, and a mood picked on the tab (in its list for a screen reader's user) plays.
     */
    @Test
    @Config(application = FenrenexApp::class)
    fun `a mood's link or a mood picked on the Moods tab plays the mood`() {
        StartApp.storeToken("ben@example.org", "ben-secret")
        shadowOf(app.getSystemService(AccessibilityManager::class.java)).apply { setEnabled(true); setTouchExplorationEnabled(true) }
        var main = StartApp.launchApp("musicapp://moods/101")
        val wheel = { main.findViewById<MoodView>(R.id.mood_view) }
        repeat(40) { if (wheel()?.isShown != true) settle(500) }
        assertTrue(wheel().isShown && wheel().width > 0 && wheel().hasMoods())
        assertEquals(1, wheel().getMoodIndex("102"))
        // The titles that the media session published since the last check; the catalogue's tracks last two seconds.
        var seen = 0
        val played = { ShadowHostMediaSession.metadataLog.mapNotNull { it?.getString(MediaMetadata.METADATA_KEY_TITLE) }.drop(seen) }
        val plays = { title: String ->
            repeat(40) { if (title !in played()) settle(500) }
            assertTrue(played().toString(), title in played())
            seen += played().size
        }
        val calm = "Cello Suite No. 1  ·  Prelude"
        val energetic = "Eine kleine Nachtmusik  ·  Allegro"
        plays(calm)

        main = StartApp.openLink("https://musicstream.example/moods/102")
        plays(energetic)

        main = StartApp.openLink("musicapp://moods/999")
        settle()
        assertEquals(R.id.navigation_moods, main.requireViewById<BottomNavigationView>(R.id.bottom_panel).selectedItemId)
        assertEquals(emptyList<String>(), played().filter { it == calm })

        repeat(40) { if (wheel()?.hasMoods() != true) settle(500) }
        main.requireViewById<View>(R.id.btnAccessibilityMode).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        plays(calm)
        assertEquals(emptyList<Throwable>(), StartApp.crashes)
        StartApp.quit()
    }

    /** The wheel put back to no mood (a hold released off every mood) shows no mood's ring as picked when it opens again. */
    @Test
    fun `a wheel put back to no mood shows no ring as picked`() {
        val wheel = MoodView(app).apply {
            setMoods(listOf(calm, ApiMood(102, "Energetic", 2)))
            setBitmaps(emptyMap(), HashMap())
            layout(0, 0, 400, 400)
            setCurrentMoodIndex(0)
            setCurrentMoodIndex(-1)
            startPulseAnimation()
            onTouch(this, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200f, 200f, 0))
        }
        // The wheel opens over 150 ms of the clock that its animation reads.
        SystemClock.sleep(200)
        Thread.sleep(200)
        wheel.animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), Transformation())
        val screen = Canvas()
        wheel.draw(screen)
        // The open wheel's dark band is the one shape drawn; a mood's ring would be a second one.
        assertEquals(1, shadowOf(screen).pathPaintHistoryCount)
    }

    @Test
    fun `a selected mood's playlist is handed on to be played`() {
        val events = PublishSubject.create<MoodsContract.UiEvent>()
        val viewModel = viewModel(Observable.just(ApiSingleResult(playlist)))
        viewModel.bindUiEvents(events)
        assertEquals(listOf(calm), viewModel.state.value!!.moods.apiMoods)

        events.onNext(MoodsContract.UiEvent.MoodSelected(calm))

        assertEquals(MoodsContract.Effect.PlayMood(101, "Calm", playlist), viewModel.effects.value)
        assertEquals(false, viewModel.state.value!!.isLoadingMoodPlaylist)
    }

    @Test
    fun `a screen bound again after leaving loads a picked mood's playlist once`() {
        val events = PublishSubject.create<MoodsContract.UiEvent>()
        var loads = 0
        val viewModel = viewModel(Observable.defer { loads++; Observable.just(ApiSingleResult(playlist)) })
        viewModel.bindUiEvents(events)
        viewModel.clearDisposables()
        viewModel.bindUiEvents(events)

        events.onNext(MoodsContract.UiEvent.MoodSelected(calm))

        assertEquals(1, loads)
    }

    @Test
    fun `a playlist that fails to load over the network shows no internet instead of playing`() {
        val events = PublishSubject.create<MoodsContract.UiEvent>()
        val viewModel = viewModel(Observable.error(IOException("offline")))
        viewModel.bindUiEvents(events)

        events.onNext(MoodsContract.UiEvent.MoodSelected(calm))

        assertEquals(true, viewModel.state.value!!.noInternet)
        assertEquals(false, viewModel.effects.value is MoodsContract.Effect.PlayMood)
    }
}
