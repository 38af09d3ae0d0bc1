package player.tracking

import app.device.AnalyticsTracker
import app.playback.PlaybackDeviceType
import app.playback2.PlayerControl
import app.user.UserRepository
import com.fenrenex.app.util.scheduler.BaseSchedulerProvider
import com.fenrenex.core.player.AudioSource
import com.fenrenex.models.api.ApiMoodPlaylist
import com.fenrenex.models.domain.FenrenexUser
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.UserPreferences
import com.fenrenex.models.domain.player.PlaybackTrack
import com.fenrenex.player.model.PlaybackData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaybackProgressTrackerTest {

    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun `ten seconds of playback are reported once, with the track and the user's country`() {
        val clock = TestScheduler()
        val schedulers = object : BaseSchedulerProvider {
            override fun io() = Schedulers.trampoline()
            override fun ui() = Schedulers.trampoline()
            override fun computation() = clock
        }
        val reports = mutableListOf<List<Any?>>()
        val analytics = fake<AnalyticsTracker> { name, args -> if (name == "trackPlaybackDurationUpdated") reports.add(args.toList()); null }
        val user = FenrenexUser("0", "u1", null, "listener", null, null, false, null, null, UserPreferences("en", 70),
            null, null, null, null, null, null, "DE", null)
        val users = fake<UserRepository> { name, _ -> if (name == "observeUser") Observable.just(user) else null }
        val track = PlaybackTrack("t1", "r1", "w1", "Work", "Piece", "Part", "c1", "Composer", "", "", "", 240)
        val playbackData = PlaybackData.createMood(7, "Calm", ApiMoodPlaylist("p1", emptyList(), ""))
        // The playhead follows the clock, as while playing.
        val player = fake<PlayerControl> { name, _ ->
            when (name) {
                "getCurrentPlaybackPosition" -> clock.now(TimeUnit.MILLISECONDS)
                "isPlaying" -> true
                "getCurrentTrack" -> track
                "getCurrentPlaybackData" -> playbackData
                "getCurrentTrackIndex" -> 0
                "getCurrentStreamQuality" -> StreamQuality.High
                "getCurrentAudioSource" -> AudioSource.stream
                "getPlayerType" -> PlaybackDeviceType.LOCAL
                else -> null
            }
        }

        PlaybackProgressTracker(analytics, schedulers, users).startTracking(player)
        clock.advanceTimeBy(9, TimeUnit.SECONDS)
        assertEquals(0, reports.size)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)

        assertEquals(1, reports.size)
        val report = reports.single()
        assertEquals(10L, report[1])
        assertEquals("t1", report[2])
        assertEquals("DE", report[7])
    }
}
