package featureflags

import android.content.Context
import app.featureflags.toFeatureFlags
import app.features.CollectionAccessLimit
import backend.Backend
import com.fenrenex.account.feature_flags.data.models.ApiFeatureFlagsResponse
import com.fenrenex.app.BuildConfig
import com.fenrenex.app.common.data.remoteconfig.AppConfig
import com.fenrenex.app.common.data.remoteconfig.RemoteConfig
import com.fenrenex.app.common.data.remoteconfig.RemoteConfigEntry
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    private val backend = Backend()

    @After
    fun stop() = backend.close()

    @Test
    fun `a premium user's flags from the server are kept and read back in place of the defaults`() {
        // The call adapter that FeatureFlagsApi needs is not in the build yet: fetch the same reply with OkHttp.
        val login = OkHttpClient().newCall(Request.Builder().url("${backend.url}/v2.1/oauth")
            .post(FormBody.Builder().add("grant_type", "password").add("username", "ben@example.org")
                .add("password", "ben-secret").build()).build()).execute()
        val token = JsonParser.parseString(login.body!!.string()).asJsonObject["access_token"].asString
        val reply = OkHttpClient().newCall(Request.Builder().url("${backend.url}/features.v1")
            .header("Authorization", "Bearer $token").build()).execute().body!!.string()
        val fetched = Gson().fromJson(reply, ApiFeatureFlagsResponse::class.java).toFeatureFlags()

        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("flags", Context.MODE_PRIVATE)
        val store = SharedPrefsFeatureFlagsStore(prefs, SharedPrefsFeatureFlagsStore.AudioQualityConverter(),
            SharedPrefsFeatureFlagsStore.DefaultFeatureFlags(isFullCatalogueOn = false))
        val before = store.loadFlags()
        assertTrue(before is FlagsResult.DefaultFlagsResult && !before.flags.isFullCatalogueOn)

        store.saveFlags(fetched)
        val after = store.loadFlags()
        assertTrue(after is FlagsResult.SavedFlagsResult)
        assertEquals(fetched, after.flags)
        assertEquals(listOf(50, 70, 90), after.flags.audioQuality)
        assertEquals(CollectionAccessLimit.Unlimited, after.flags.collectionFlags.collectionAccessLimit)
        assertTrue(after.flags.isFullCatalogueOn)
    }

    @Test
    fun `a remote config entry applies from its minimum version up to its maximum`() {
        fun activated(min: String?, max: String?) =
            AppConfig(RemoteConfig("u1", "sig", mapOf("capacitor.is_activated" to RemoteConfigEntry(true, min, max)))).isCapacitorActivated.value
        assertTrue(activated(BuildConfig.VERSION_NAME, null))
        assertTrue(activated(null, BuildConfig.VERSION_NAME))
        assertFalse(activated("99.0.0", null))
    }
}
