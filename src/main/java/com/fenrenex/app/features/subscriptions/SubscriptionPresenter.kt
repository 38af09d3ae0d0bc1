package com.fenrenex.app.features.subscriptions

/**
 * Throws NullPointerException when no entry has the given tier.
 */
fun List<SubscriptionDetails>.getByTier(tier: Tier): SubscriptionDetails = firstOrNull { it.tier == tier }!!
