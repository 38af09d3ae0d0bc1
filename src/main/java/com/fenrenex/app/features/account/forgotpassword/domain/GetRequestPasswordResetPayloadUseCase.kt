package com.fenrenex.app.features.account.forgotpassword.domain

import com.fenrenex.app.features.account.forgotpassword.data.ForgotPasswordPayload
import com.fenrenex.core.env.Environment

/**
 * Client credentials and captcha fields are read from the environment on each call.
 */
class GetRequestPasswordResetPayloadUseCase(private val environment: Environment) {

    operator fun invoke(email: String): ForgotPasswordPayload = ForgotPasswordPayload(
        clientId = environment.envCredentials.clientId,
        clientSecret = environment.envCredentials.clientSecret,
        captchaType = environment.captchaType,
        captchaToken = environment.captchaToken,
        email = email
    )
}
