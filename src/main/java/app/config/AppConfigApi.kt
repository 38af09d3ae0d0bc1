package app.config

import retrofit2.http.GET
import retrofit2.http.Query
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
    @GET("/v1.0/config?client_type=android")
    fun fetchConfig(
        @Query("user_id") userId: String?,
        @Query("user_id_signature") userIdSignature: String?,
        @Query("config_id") configId: String?
    ): Maybe<RemoteConfig>
}
