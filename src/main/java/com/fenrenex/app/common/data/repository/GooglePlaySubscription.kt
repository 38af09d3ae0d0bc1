/*
 * Models a user's Google Play subscription as a state plus an optional product id, and answers two
 * questions from them: whether the subscription can be swapped for another, and whether lossless
 * playback is allowed. Both answers come from fixed per-product tables. Each table throws
 * IllegalStateException through error() for any product id it does not list, including null,
 * whenever the state forces a lookup.
 */
package com.fenrenex.app.common.data.repository

data class GooglePlaySubscription(
    val state: State,
    val productId: String? = null
) {
    /**
     * True for both HAS_NO_GOOGLE_SUBSCRIPTION and HAS_CANCELED_GOOGLE_SUBSCRIPTION.
     */
    fun isNotRenewing(): Boolean = state != State.HAS_RENEWING_GOOGLE_SUBSCRIPTION

    /**
     * Returns false to indicate the subscription cannot be replaced by another subscription.
     * This is the case for subscriptions that are not renewing and for the premium subscriptions.
     */
    fun isChangeable(): Boolean {
        // Any state other than renewing returns false before the product id is read, so a null or
        // unknown id can only throw here while renewing.
        if (state != State.HAS_RENEWING_GOOGLE_SUBSCRIPTION) {
            return false
        }
        // The two premium ids give false and every other listed id gives true. Null or an unlisted
        // id throws.
        return when (productId) {
            "com.fenrenex.lossless.99.monthly" ->
                true
            "com.fenrenex.standard.promo.monthly.2" ->
                true
            "com.fenrenex.lossless.yearly" ->
                true
            "com.fenrenex.standard.yearly" ->
                true
            "com.fenrenex.lossless.monthly" ->
                true
            "com.fenrenex.standard.monthly" ->
                true
            "com.fenrenex.lossless.yearly.2" ->
                true
            "com.fenrenex.standard.yearly.2" ->
                true
            "com.fenrenex.lossless.monthly.2" ->
                true
            "com.fenrenex.standard.monthly.2" ->
                true
            "com.fenrenex.lossless.promo.onemonth.monthly.2" ->
                true
            "com.fenrenex.lossless.promo.monthly.2" ->
                true
            "com.fenrenex.premium2" ->
                false
            "com.fenrenex.premium1" ->
                false
            else -> error("Unknown product id: $productId")
        }
    }

    /**
     * Only HAS_NO_GOOGLE_SUBSCRIPTION skips the table. A canceled subscription is still looked up
     * by product, so a canceled state with a null productId throws.
     */
    val allowsLosslessPlayback: Boolean
        get() {
            if (state == State.HAS_NO_GOOGLE_SUBSCRIPTION) {
                // Lossless is enabled for users without a Google subscription.
                return true
            }
            // Lossless, lossless promo and premium ids allow it, and standard ids do not. For
            // example, "com.fenrenex.standard.yearly.2" gives false, while "com.fenrenex.premium1"
            // gives true.
            return when (productId) {
                "com.fenrenex.lossless.99.monthly" ->
                    true
                "com.fenrenex.standard.promo.monthly.2" ->
                    false
                "com.fenrenex.lossless.yearly" ->
                    true
                "com.fenrenex.standard.yearly" ->
                    false
                "com.fenrenex.lossless.monthly" ->
                    true
                "com.fenrenex.standard.monthly" ->
                    false
                "com.fenrenex.lossless.yearly.2" ->
                    true
                "com.fenrenex.standard.yearly.2" ->
                    false
                "com.fenrenex.lossless.monthly.2" ->
                    true
                "com.fenrenex.standard.monthly.2" ->
                    false
                "com.fenrenex.lossless.promo.onemonth.monthly.2" ->
                    true
                "com.fenrenex.lossless.promo.monthly.2" ->
                    true
                "com.fenrenex.premium2" ->
                    true
                "com.fenrenex.premium1" ->
                    true
                else -> error("Unknown product id: $productId")
            }
        }

    /**
     * Canceled counts as not renewing for isNotRenewing and isChangeable, yet
     * allowsLosslessPlayback still checks its product.
     */
    enum class State {
        HAS_NO_GOOGLE_SUBSCRIPTION,
        HAS_RENEWING_GOOGLE_SUBSCRIPTION,
        HAS_CANCELED_GOOGLE_SUBSCRIPTION;
    }

}
