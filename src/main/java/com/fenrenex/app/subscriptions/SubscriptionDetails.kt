/*
 * Holds a subscription's prices, tier, optional start date and offer flags as one Serializable
 * value.
 */
package com.fenrenex.app.subscriptions

import com.fenrenex.app.model.Price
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
