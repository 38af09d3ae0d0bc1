/*
 * Turns an optional RemoteConfig into typed settings. The identity and abtests fields are read off
 * it once, at construction. Each keyed value looks up its entry when read and falls back to its
 * default if none is found. So AppConfig() with no argument gives only defaults and null identity
 * fields.
 */
package com.fenrenex.app.common.data.remoteconfig

data class AppConfig(private val remoteConfig: RemoteConfig? = null) {
    val userId = remoteConfig?.userId
    val userIdSignature = remoteConfig?.userIdSignature
    val abtests = remoteConfig?.abtests

    val subscriptionTrialOptInDays = AppConfigValueInt(
            key = "subscription.trial-opt-in-days",
            remoteConfig = remoteConfig,
            defaultValue = 1
    )

    val subscriptionTrialOptOutDays = AppConfigValueInt(
            key = "subscription.trial-opt-out-days",
            remoteConfig = remoteConfig,
            defaultValue = 14
    )

    /**
     * Is `Capacitor` activated.
     */
    val isCapacitorActivated = AppConfigValueBoolean(
            key = "capacitor.is_activated",
            remoteConfig = remoteConfig,
            defaultValue = false
    )
}
