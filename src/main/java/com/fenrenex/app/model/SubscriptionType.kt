/*
 * Maps a subscription type string to an enum value, returning null for a null or unrecognised
 * name.
 */
package com.fenrenex.app.model

enum class SubscriptionType(val rawName: String) {
    STRIPE("stripe"),
    APPLE("apple"),
    /**
     * The raw name for GOOGLE is "android", so lookups must use that string.
     */
    GOOGLE("android"),
    CHARGEBEE("chargebee");

    companion object {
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
