package app.config

import Ih.f_2
import Ih.t_2
import com.fenrenex.account.app_config.models.RemoteConfig
import io.reactivex.Maybe

/**
 * The Maybe may complete empty, and AppConfigRepository then emits a default AppConfig.
 */
interface AppConfigApi {
    /*
        NOTE:
        config_id query param carries the A/B tests branch the client asks the config for.
     */
    @f_2("/v1.0/config?client_type=android")
    fun fetchConfig(
        @t_2("user_id") userId: String?,
        @t_2("user_id_signature") userIdSignature: String?,
        @t_2("config_id") configId: String?
    ): Maybe<RemoteConfig>
}
