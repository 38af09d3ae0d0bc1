/*
 * Turns an AccountInfo and a signed UserIdentifier into the CreateAccountPayload for account
 * creation, taking client credentials and captcha values from the Environment.
 */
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
     * Fields are cross-mapped: the payload's username gets info.displayName and firstname gets
     * info.username, which may be null. The plan is always FREE with no duration, and the password
     * char array is copied into a String.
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
            username = info.displayName,
            firstname = info.username,
            fromId = "android-premium-screen-1",
            password = String(info.password),
            clientDetails = info.clientInfo,
            planName = Plan.FREE.rawName,
            planDurationDays = null,
            createdAt = info.timestamp,
            userId = identifier.id,
            userIdSignature = identifier.signature,
        )
    )
}
