/*
 * Failure kinds of Google sign-in, each carrying the exception that caused it.
 */
package auth.google

sealed class SignInResult(open val throwable: Throwable) {
    data class DevicePolicyRestrictionLockscreen(override val throwable: Throwable) : SignInResult(throwable)

    data class NoCredential(override val throwable: Throwable) : SignInResult(throwable)

    data class Other(override val throwable: Throwable) : SignInResult(throwable)
}
