/*
 * Failure reasons reported by the social profile fetchers.
 */
package com.fenrenex.app.features.account.socialarequests

sealed class Error {
    object Unknown : Error()
    object NotLoggedIn : Error()
}
