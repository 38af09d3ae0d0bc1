/*
 * Models a user's subscription standing as a closed set of cases: subscribed with plan details and
 * optional end or cancel dates, a deprecated trial opt-in, or free.
 */
package com.fenrenex.app.common.data.model

import java.util.Date

sealed class UserState {

    class Subscribed(
        val daysLeft: Int,
        val subscriptionType: SubscriptionType,
        val endsAt: Date?,
        val canceledAt: Date?,
        val planDisplayName: String,
    ) : UserState()

    @Deprecated("Since freemium was introduced, this option is deprecated. use UserState.FREE instead")
    class TrialOptIn(
        val daysLeft: Int
    ) : UserState()

    class Free(
        val shouldBeOfferedOptOutTrial: Boolean
    ) : UserState()
}
