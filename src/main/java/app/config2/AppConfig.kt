/*
 * Wraps an optional RemoteConfig: identity and A/B test fields come straight from it, while each
 * typed setting is looked up by key and falls back to its default.
 */
package app.config2

import com.fenrenex.account.app_config.models.RemoteConfig

/**
 * Provides access to all configs registered in remote config
 */
data class AppConfig(private val remoteConfig: RemoteConfig? = null) {
    /**
     * These three are null when no remote config is supplied.
     */
    val userId = remoteConfig?.userId
    val userIdSignature = remoteConfig?.userIdSignature
    val abtests = remoteConfig?.abtests

    val trialOptInDays = AppConfigValueInt("subscription.trial-opt-in-days", remoteConfig, 1)
    val trialOptOutDays = AppConfigValueInt("subscription.trial-opt-out-days", remoteConfig, 14)
    val webTicketPurchase = AppConfigValueBoolean("feature.enable-web-ticket-purchase", remoteConfig, false)
}
