package auth.google

import Q1.n_2
import P1.K_2
import P1.L_2
import P1.j_2
import z8.a_2
import z8.b_2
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

internal class GoogleSignInHelper(
    private val apiKeysProvider: EnvironmentSettings,
    private val crashlyticsTree: CrashlyticsTree
) {
    private fun buildClient(): K_2 {
        val googleIdOption: a_2 = a_2.a_3()
            .c(apiKeysProvider.serverUrl)
            .b(false)
            .a()
        return K_2.a_2()
            .a(googleIdOption)
            .b()
    }

    /**
     * True when the device has a PIN, pattern or password lock. This decides which failure an n_2
     * maps to.
     */
    private fun Context.isDeviceSecure2(): Boolean {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return keyguardManager.isDeviceSecure
    }

    /**
     * Emits Progress first, then exactly one Success or Failure.
     */
    fun signInWithGoogle(activity: Activity): Flow<Operation<LaunchGoogleAuthSuccess, SignInResult>> = flow {
        emitProgress()

        // Any exception from the credential request or from parsing becomes a failed result
        // instead of escaping the flow.
        val result = runCatching {
            val appContext = activity.applicationContext
            val credentialManager = j_2.a(appContext)
            val request: K_2 = buildClient()
            val googleCredential: L_2 = credentialManager.c(activity, request)
            val credential = googleCredential.a()
            // parse the credential data when the credential is not already a b_2
            credential as? b_2 ?: b_2.a(credential.a())
        }

        when {
            // A failed result always holds an exception, so the else branch always emits one
            // failure.
            result.isSuccess -> {
                val credential = result.getOrThrow()
                emitSuccess(
                    LaunchGoogleAuthSuccess(
                        nickname = credential.b(),
                        email = credential.c(),
                        idToken = credential.d(),
                    )
                )
            }

            else -> result.exceptionOrNull()?.let { exception ->
                crashlyticsTree.e(exception)

                // an n_2 on a device without a secure lock screen is reported as a lockscreen restriction
                val failureState = when (exception) {
                    is n_2 -> if (activity.isDeviceSecure2()) {
                        SignInResult.NoCredential(throwable = exception)
                    } else {
                        SignInResult.DevicePolicyRestrictionLockscreen(throwable = exception)
                    }

                    else -> SignInResult.Other(throwable = exception)
                }

                emitFailure(failureState)
            }
        }
    }
}
