/*
 * Reasons a Facebook profile fetch can fail: no valid token, or no JSON body.
 */
package com.fenrenex.feature.auth.ui.social

sealed class SocialAuthError {
    object NotLoggedIn : SocialAuthError()
    object EmptyProfile : SocialAuthError()
}
