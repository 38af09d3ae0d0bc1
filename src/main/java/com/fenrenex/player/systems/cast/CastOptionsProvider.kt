/*
 * Supplies the Cast framework's options by setting the receiver application id from injected
 * environment settings, with no extra session providers. Both callbacks inject this object through
 * the application's player component before they return, so the application context must implement
 * PlayerComponentProvider.
 */
package com.fenrenex.player.systems.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import credentials.EnvironmentSettings
import player.PlayerComponentProvider
import javax.inject.Inject

/* Provider class required to initialize the Cast framework object
 */
class CastOptionsProvider : OptionsProvider {
    /**
     * Set only by the inject calls below; reading it before either callback has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var apiKeysProvider: EnvironmentSettings
    /**
     * Injects even though it returns null, so the field is filled whichever callback comes first.
     */
    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        val app = context.applicationContext as PlayerComponentProvider
        app.playerComponent().inject(this)
        return null
    }
    override fun getCastOptions(context: Context): CastOptions {
        val app = context.applicationContext as PlayerComponentProvider
        app.playerComponent().inject(this)
        return CastOptions.Builder().setReceiverApplicationId(apiKeysProvider.secretKey).build()
    }
}
