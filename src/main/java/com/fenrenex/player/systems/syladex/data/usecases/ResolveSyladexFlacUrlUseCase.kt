/*
 * Builds a track content URL on the environment's backend. It adds fixed format, quality and
 * client type parameters, the app version from the build config and the device's Android id as
 * query parameters.
 */
package com.fenrenex.player.systems.syladex.data.usecases

import android.content.Context
import android.provider.Settings

import com.fenrenex.core.env.Environment
import com.fenrenex.core.util.BuildConfig
import com.fenrenex.core.util.BuildConfigProvider

class ResolveSyladexFlacUrlUseCase(private val buildConfigProvider: BuildConfigProvider) {

    /**
     * Read through the provider on every access instead of being captured once at construction.
     */
    private val buildConfig: BuildConfig
        get() = buildConfigProvider.get()

    fun run(context: Context, trackId: String, environment: Environment): String {
        // The secure ANDROID_ID setting is sent as device_id.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return "${environment.baseBackendUrl}/v1.8/content/track/$trackId?" +
                "format=2" + "&" +
                "quality=90" + "&" +
                PARAM_SYLADEX_CLIENT_TYPE + "&" +
                "client_version=${buildConfig.versionName}&" +
                "device_id=" + deviceId
    }

    companion object {
        private const val PARAM_SYLADEX_CLIENT_TYPE = "client_type=syladex-2"
    }
}
