/*
 * Sign-in outcome: the user and whether it was newly created, or the error.
 */
package app.auth

import com.fenrenex.models.domain.FenrenexUser

sealed class AuthResult {
    data class Success(val user: FenrenexUser, val userCreated: Boolean) : AuthResult()
    data class Error(val throwable: Throwable) : AuthResult()
}
