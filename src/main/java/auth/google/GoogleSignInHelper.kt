/*
 * Runs Google sign-in through Credential Manager and reports it as a flow of Operation values.
 * signInWithGoogle builds the request with buildClient and asks the platform for a credential on
 * behalf of the activity. It then converts the outcome into LaunchGoogleAuthSuccess or a
 * SignInResult failure. The flow emits progress first, then exactly one success or failure.
 */
package auth.google

import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import com.fenrenex.core.Operation
import credentials.EnvironmentSettings
import logging.CrashlyticsTree
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.fenrenex.core.emitFailure
import com.fenrenex.core.emitProgress
import com.fenrenex.core.emitSuccess

class GoogleSignInHelper(
    private val apiKeysProvider: EnvironmentSettings,
    private val crashlyticsTree: CrashlyticsTree
) {
    /**
     * Offers every Google account on the device, not only ones already authorised.
     * apiKeysProvider.serverUrl serves as the server client ID.
     */
    private fun buildClient(): GetCredentialRequest {
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setServerClientId(apiKeysProvider.serverUrl)
            .setFilterByAuthorizedAccounts(false)
            .build()
        return GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
    }

    /**
     * True when the device has a PIN, pattern or password lock. This decides which failure a NoCredentialException
     * maps to.
     */
    private fun Context.isDeviceSecure2(): Boolean {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isDeviceSecure
    }

    fun signInWithGoogle(activity: Activity): Flow<Operation<SignInResult, LaunchGoogleAuthSuccess, Unit>> = flow {
        emitProgress()

        // Wrapping the whole exchange in runCatching turns any exception from getCredential or
        // parsing into a failure value, so the flow does not end with an error.
        val result = runCatching {
            val appContext = activity.applicationContext
            val credentialManager = CredentialManager.create(appContext)
            val request: GetCredentialRequest = buildClient()
            // Suspends while the system shows its account picker tied to the activity.
            val googleCredential: GetCredentialResponse = credentialManager.getCredential(activity, request)
            val credential = googleCredential.credential
            // parse the credential data when the credential is not already a GoogleIdTokenCredential
            credential as? GoogleIdTokenCredential ?: GoogleIdTokenCredential.createFrom(credential.data)
        }

        when {
            result.isSuccess -> {
                // id fills email, and displayName, which may be null, fills nickname.
                val credential = result.getOrThrow()
                emitSuccess(
                    LaunchGoogleAuthSuccess(
                        nickname = credential.displayName,
                        email = credential.id,
                        idToken = credential.idToken,
                    )
                )
            }

            else -> result.exceptionOrNull()?.let { exception ->
                crashlyticsTree.e(exception)

                // a NoCredentialException on a device without a secure lock screen is reported as a lockscreen restriction
                val failureState = when (exception) {
                    is NoCredentialException -> if (activity.isDeviceSecure2()) {
                        SignInResult.NoCredential(throwable = exception)
                    } else {
                        SignInResult.DevicePolicyRestrictionLockscreen(throwable = exception)
                    }

                    else -> SignInResult.Other(throwable = exception)
                }

                // isSuccess is false here, so exceptionOrNull is non-null and a failure is always
                // emitted after logging.
                emitFailure(failureState)
            }
        }
    }
}
