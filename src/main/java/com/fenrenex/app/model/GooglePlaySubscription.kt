/*
 * Wraps a Google Play subscription state and product id and derives playback and plan-change rules
 * from them. allowsLosslessPlayback and isChangeable both match the product id against fixed
 * lists. Any id that is not listed, including null, throws IllegalStateException once the state
 * leads to that check.
 */
package com.fenrenex.app.model

data class GooglePlaySubscription(val state: State, val productId: String? = null) {

    enum class State {
        HAS_NO_GOOGLE_SUBSCRIPTION, HAS_RENEWING_GOOGLE_SUBSCRIPTION, HAS_CANCELED_GOOGLE_SUBSCRIPTION
    }

    val allowsLosslessPlayback: Boolean
        get() = when (state) {
            // With no Google subscription, lossless playback is allowed without looking at
            // productId.
            State.HAS_NO_GOOGLE_SUBSCRIPTION -> true
            else -> {
                // For the renewing and canceled states the product id decides, and the standard
                // ids give false.
                when (productId) {
                    "com.fenrenex.lossless.promo.monthly.2",
                    "com.fenrenex.lossless.99.monthly",
                    "com.fenrenex.lossless.promo.onemonth.monthly.2",
                    "com.fenrenex.lossless.yearly.2",
                    "com.fenrenex.lossless.monthly.2",
                    "com.fenrenex.premium2", "com.fenrenex.premium1", "com.fenrenex.lossless.yearly", "com.fenrenex.lossless.monthly" -> true
                    "com.fenrenex.standard.monthly.2",
                    "com.fenrenex.standard.yearly.2",
                    "com.fenrenex.standard.promo.monthly.2",
                    "com.fenrenex.standard.yearly", "com.fenrenex.standard.monthly" -> false
                    else -> throw IllegalStateException("Unknown product id: $productId")
                }
            }
        }

    val isChangeable: Boolean
        get() = when (state) {
            // Only a renewing subscription can be changeable; the premium1 and premium2 ids give
            // false and the other listed ids give true.
            State.HAS_RENEWING_GOOGLE_SUBSCRIPTION -> when (productId) {
                "com.fenrenex.lossless.promo.monthly.2",
                "com.fenrenex.lossless.99.monthly",
                "com.fenrenex.lossless.promo.onemonth.monthly.2",
                "com.fenrenex.standard.promo.monthly.2",
                "com.fenrenex.lossless.yearly.2",
                "com.fenrenex.lossless.monthly.2",
                "com.fenrenex.standard.monthly.2",
                "com.fenrenex.standard.yearly.2",
                "com.fenrenex.standard.yearly","com.fenrenex.standard.monthly", "com.fenrenex.lossless.yearly", "com.fenrenex.lossless.monthly" -> true
                "com.fenrenex.premium2", "com.fenrenex.premium1" -> false
                else -> throw IllegalStateException("Unknown product id: $productId")
            }
            else -> false
        }

    /**
     * True for both the no-subscription state and the canceled state.
     */
    val isNotRenewing: Boolean
        get() = state != State.HAS_RENEWING_GOOGLE_SUBSCRIPTION
}
