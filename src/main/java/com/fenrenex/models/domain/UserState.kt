/*
 * Sealed account states, so a when over UserState can cover Free, Subscribed and the deprecated
 * TrialOptIn exhaustively.
 */
package com.fenrenex.models.domain

import java.util.Date

sealed class UserState {
    @Deprecated("")
    class TrialOptIn(val daysLeft: Int): UserState()
    class Subscribed(
        val daysLeft: Int,
        val subscriptionType: SubscriptionType,
        val endsAt: Date?,
        val canceledAt: Date?,
        val planDisplayName: String
    ): UserState()
    class Free(val shouldBeOfferedOptOutTrial: Boolean): UserState()
}
