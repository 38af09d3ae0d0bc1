package com.fenrenex.player.systems.cast

import android.content.pm.PackageManager
import com.fenrenex.app.core.FenrenexApp
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartApp

@RunWith(RobolectricTestRunner::class)
@Config(application = FenrenexApp::class)
class CastOptionsProviderTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = StartApp.host()
    }

    /** The Cast framework finds the app's options provider where it looks (the manifest) and gets from it the app's receiver (native value i). */
    @Test
    fun castFrameworkGetsTheAppsReceiverFromTheManifestsOptionsProvider() {
        val app = RuntimeEnvironment.getApplication()
        val name = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            .getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        val provider = Class.forName(name!!).getDeclaredConstructor().newInstance() as OptionsProvider
        assertEquals(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, provider.getCastOptions(app).receiverApplicationId)
        assertEquals(null, provider.getAdditionalSessionProviders(app))
    }
}
