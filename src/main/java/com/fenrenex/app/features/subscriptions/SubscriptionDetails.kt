/*
 * Immutable, Serializable bundle of the prices, tier, optional start date and flags describing one
 * subscription option.
 */
package com.fenrenex.app.features.subscriptions

import com.fenrenex.app.common.data.repository.Price
import java.io.Serializable

data class SubscriptionDetails(
    val monthlyPrice: String,
    val yearlyPrice: String,
    val tier: Tier,
    val startDate: String? = null,
    val showLosslessBenefit: Boolean,
    val offerTrial: Boolean,
    val price: Price
) : Serializable
