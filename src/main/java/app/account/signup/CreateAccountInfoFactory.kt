/*
 * Packs sign-up form input into an AccountInfo, adding client build details from the injected
 * BuildConfigProvider and a creation time in whole seconds.
 */
package app.account.signup

import account.AccountInfo

import com.fenrenex.core.util.BuildConfigProvider
import com.fenrenex.core.util.ClientUtil

import java.util.concurrent.TimeUnit

class CreateAccountInfoFactory(
    private val buildConfigProvider: BuildConfigProvider
) {

    fun buildInfo(
        username: String,
        email: String,
        password: CharArray,
        optIn: Boolean
    ): AccountInfo {
        // The email doubles as the display name, an empty username becomes null, and the timestamp
        // drops milliseconds by truncation, e.g. 5999 ms gives 5.
        return AccountInfo(
            email = email,
            password = password,
            optIn = optIn,
            displayName = email,
            username = username.takeUnless { it.isEmpty() },
            clientInfo = ClientUtil.getInfo(
                versionName = buildConfigProvider.get().versionName,
                versionCode = buildConfigProvider.get().versionCode,
                buildType = buildConfigProvider.get().buildType
            ),
            timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        )
    }
}
