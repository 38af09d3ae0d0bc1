package remoteconfig

import com.fenrenex.account.app_config.models.RemoteConfig

/** The stored remote config and A/B test branch; PreferencesManager keeps them. */
interface RemoteConfigPreferences {
    fun getRemoteConfig(): RemoteConfig?
    fun saveRemoteConfig(config: RemoteConfig?)
    fun getAbTestsBranch(): String?
    fun saveAbtestsBranch(branch: String?)
    fun setAbTestsBranch(branch: String?)
}
