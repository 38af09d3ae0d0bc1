package com.fenrenex.app.common.data.model

/**
 * Subscription types, keyed by the raw plan name used by the subscription api.
 */
enum class SubscriptionType(val rawName: String) {
    STRIPE("stripe"),
    APPLE("apple"),
    GOOGLE("android"),
    CHARGEBEE("chargebee");

    companion object {
        /**
         * Matching is exact and case-sensitive; null or unknown names give null. GOOGLE matches
         * "android".
         */
        fun fromSubscriptionTypeName(planName: String?): SubscriptionType? {
            return when (planName) {
                STRIPE.rawName -> STRIPE
                CHARGEBEE.rawName -> CHARGEBEE
                APPLE.rawName -> APPLE
                GOOGLE.rawName -> GOOGLE
                else -> null
            }
        }
    }
}
