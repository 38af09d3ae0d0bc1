/*
 * Finds the entry with the given tier and throws if no entry matches.
 */
package com.fenrenex.app.subscriptions

fun List<SubscriptionDetails>.getByTier(tier: Tier): SubscriptionDetails = find { it.tier == tier }!!
