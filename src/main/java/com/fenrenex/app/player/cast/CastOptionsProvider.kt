/*
 * Supplies the Cast framework with its options: the receiver application ID taken from
 * CAST_RECEIVER_APP_ID, and no additional session providers, since getAdditionalSessionProviders
 * returns null.
 */
package com.fenrenex.app.player.cast

import android.content.Context

import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
                .setReceiverApplicationId(CAST_RECEIVER_APP_ID)
                .build()
    }

    override fun getAdditionalSessionProviders(context: Context): MutableList<SessionProvider>? {
        return null
    }
}
