package app.account.signup

import account.AccountInfo

import com.fenrenex.app.features.account.createaccount.data.CreateAccountPayload
import com.fenrenex.app.features.account.createaccount.data.CreateAccountPayloadUser
import com.fenrenex.core.env.Environment
import com.fenrenex.models.domain.Plan

import identity.UserIdentifier

class CreateAccountPayloadBuilder(
    private val environment: Environment
) {

    /**
     * Client credentials and captcha values come from the environment, not from user input.
     */
    fun createPayload(
        info: AccountInfo,
        identifier: UserIdentifier,
    ) = CreateAccountPayload(
        clientId = environment.envCredentials.clientId,
        clientSecret = environment.envCredentials.clientSecret,
        captchaType = environment.captchaType,
        captchaToken = environment.captchaToken,
        user = CreateAccountPayloadUser(
            email = info.email,
            username = info.username,
            displayName = info.displayName,
            headline = "android-premium-screen-1",
            password = String(info.password),
            clientInfo = info.clientInfo,
            plan = Plan.FREE.rawName,
            offerCodeUniqueId = null,
            termsAndConditionsTimestamp = info.timestamp,
            userId = identifier.id,
            userIdSignature = identifier.signature,
        )
    )
}
