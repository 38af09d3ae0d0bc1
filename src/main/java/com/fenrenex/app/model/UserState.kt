/*
 * Closed set of user subscription states, so a when over UserState must cover the Subscribed,
 * TrialOptIn and Free cases.
 */
package com.fenrenex.app.model

import java.util.Date

sealed class UserState {

    /**
     * endsAt and canceledAt are nullable, so a subscribed state may carry no end or cancel date.
     */
    class Subscribed(
        val daysLeft: Int,
        val subscriptionType: SubscriptionType,
        //Subscription end date
        val endsAt: Date?,
        val canceledAt: Date?,
    ) : UserState()

    @Deprecated(
        message = "Since freemium was introduced, this option is deprecated. use UserState.FREE instead"
    )
    class TrialOptIn(val daysLeft: Int) : UserState()

    class Free(val shouldBeOfferedOptOutTrial: Boolean) : UserState()
}
