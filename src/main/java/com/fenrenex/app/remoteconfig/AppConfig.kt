/*
 * Wraps an optional RemoteConfig, exposing its user fields and typed trial settings that fall back
 * to 1 and 14 days when absent.
 */
package com.fenrenex.app.remoteconfig

data class AppConfig(private val remoteConfig: RemoteConfig? = null) {
    val userId = remoteConfig?.userId
    val userIdSignature = remoteConfig?.userIdSignature
    val abtests = remoteConfig?.abtests


    val subscriptionTrialOptInDays = AppConfigValueInt(
        "subscription.trial-opt-in-days",
        remoteConfig,
        1)

    val subscriptionTrialOptOutDays = AppConfigValueInt(
        "subscription.trial-opt-out-days",
        remoteConfig,
        14)
}
