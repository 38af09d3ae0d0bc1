/*
 * A tier lookup over subscription details that fails loudly instead of returning null.
 */
package subscription2

import com.fenrenex.models.billing.Tier

fun List<SubscriptionDetails>.findByTier(tier: Tier): SubscriptionDetails {
    // With duplicate tiers the earliest entry wins; no match throws IllegalStateException.
    return firstOrNull { it.tier == tier }
        ?: error("Failed to find subscription details by tier: $tier, sub details: $this")
}
