/*
 * Tells the Cast framework how to start: its options carry only the receiver application ID, and
 * no extra session providers are supplied.
 */
package com.fenrenex.app.core.player.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

/**
 * The options provider to describe to Cast how the framework should initialize.
 */
class CastOptionsProvider : OptionsProvider {

    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
                .setReceiverApplicationId(CAST_RECEIVER_APP_ID)
                .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider?>? {
        // Null adds no session providers beyond the framework's own.
        return null
    }
}
