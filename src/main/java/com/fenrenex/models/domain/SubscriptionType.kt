/*
 * Subscription providers, each with its raw name.
 */
package com.fenrenex.models.domain

enum class SubscriptionType(val rawName: String) {
    STRIPE("stripe"),
    APPLE("apple"),
    GOOGLE("android"),
    CHARGEBEE("chargebee");

    companion object {
        /**
         * Compares exact raw names, so GOOGLE answers only to "android", and a null or unknown
         * name gives null.
         */
        fun fromSubscriptionTypeName(name: String?) = when(name) {
            STRIPE.rawName -> STRIPE
            CHARGEBEE.rawName -> CHARGEBEE
            APPLE.rawName -> APPLE
            GOOGLE.rawName -> GOOGLE
            else -> null
        }
    }
}
