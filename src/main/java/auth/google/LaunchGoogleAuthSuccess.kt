/*
 * Account details from a successful Google sign-in; nickname may be absent.
 */
package auth.google

data class LaunchGoogleAuthSuccess(
    val nickname: String?,
    val email: String,
    val idToken: String
)
