package app.di

import android.content.Context
import app.device.AnalyticsTracker
import app.features.CollectionAccessLimit
import app.features.CollectionFlags
import app.features.FeatureFlags
import app.player.DownloadController
import com.fenrenex.core.coroutines.CoroutinesDispatchers
import com.fenrenex.core.util.BuildConfig
import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.core.util.device.IsDeviceOfflineUseCase
import com.fenrenex.models.database.DatabaseDownloadedTrack
import com.fenrenex.models.domain.StreamQuality
import com.fenrenex.models.domain.player.PlaybackTrack
import credentials.CredentialManager
import credentials.CredentialMapper
import credentials.CredentialPreferences
import credentials.EncryptionUtil
import credentials.EnvironmentFactory
import credentials.EnvironmentSettings
import com.fenrenex.secure.JNIWrapper
import errors.NetworkException
import featureflags.FeatureFlagsRepository
import io.reactivex.Observable
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.PlaybackApi

@RunWith(RobolectricTestRunner::class)
class TrackUrlResolverTest {

    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val context = RuntimeEnvironment.getApplication() as Context
    private val streamRequests = mutableListOf<String>()

    private fun track(id: String) = PlaybackTrack(id, "r", "w", "Requiem", "p", "wp", "c", "Mozart", "i", "ce", "ce", 245)

    private fun resolver(downloaded: Map<String, DatabaseDownloadedTrack>): TrackUrlResolver {
        val flags = FeatureFlags(true, true, listOf(), true, true, true, 0, isOfflineListeningOn = true, isUserPlaylistsOn = true,
            collectionFlags = CollectionFlags(CollectionAccessLimit.Unlimited, true, true), isLosslessAsGift = false)
        val downloads = fake<DownloadController> { name, args -> if (name == "getDownloadedTrack") downloaded[args[0]] else null }
        val jni = JNIWrapper()
        val environment = EnvironmentFactory().let { it.createEnvironment(jni, it.productionConfig()) }
        return TrackUrlResolver(
            fake<FeatureFlagsRepository> { _, _ -> Observable.just(flags) },
            CredentialManager(EncryptionUtil(), CredentialPreferences(context, CredentialMapper()), fake<AnalyticsTracker> { _, _ -> null }),
            fake<PlaybackApi> { name, _ -> streamRequests.add(name); null },
            fake<IsDeviceOfflineUseCase> { _, _ -> true },
            "device",
            TrackSourceResolverProvider(context, downloads, OkHttpClient(), EnvironmentSettings(jni, environment)),
            object : CoroutinesDispatchers() { override val Main = Dispatchers.Unconfined },
            BuildConfigProvider(BuildConfig("1.0", 1, "debug", true, "app"))
        )
    }

    @Test
    fun `offline, downloaded tracks play from their local copies without asking for stream urls`() = runBlocking {
        val downloads = listOf("t1", "t2").associateWith { DatabaseDownloadedTrack(it, 1, "https://cdn.test/$it?xx=key-iv", "$it.bin", 0) }

        val sources = resolver(downloads).resolveMediaSources(listOf(track("t1"), track("t2")), StreamQuality.High)

        assertEquals(listOf(false, false), sources.map { it.isRemote })
        assertTrue(streamRequests.isEmpty())
    }

    @Test(expected = NetworkException::class)
    fun `offline with nothing downloaded fails with a network error`() {
        runBlocking { resolver(emptyMap()).resolveMediaSources(listOf(track("t1")), StreamQuality.High) }
    }
}
