/*
 * Carries the outcome of a social login: either the signed-in user or the error that stopped it.
 */
package com.fenrenex.app.common.data.repository

import com.fenrenex.app.common.data.model.FenrenexUser

sealed class SocialLoginResult {
    data class Success(val user: FenrenexUser) : SocialLoginResult()
    data class Error(val throwable: Throwable) : SocialLoginResult()
}
