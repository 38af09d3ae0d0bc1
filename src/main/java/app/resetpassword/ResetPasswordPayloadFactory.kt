/*
 * Builds the payload for setting a new password. It joins the caller's reset token and new
 * password with the client credentials and captcha fields from Environment.
 */
package app.resetpassword

import com.fenrenex.app.features.account.resetpassword.data.ResetPasswordPayload
import com.fenrenex.core.env.Environment

class ResetPasswordPayloadFactory(
    private val environment: Environment
) {

    /**
     * Environment fields are read on each call, not stored when the factory is built.
     */
    fun createPayload(token: String, newPassword: String): ResetPasswordPayload {
        return ResetPasswordPayload(
            clientId = environment.envCredentials.clientId,
            clientSecret = environment.envCredentials.clientSecret,
            captchaType = environment.captchaType,
            captchaToken = environment.captchaToken,
            token = token,
            newPassword = newPassword
        )
    }
}
