/*
 * A user's Google Play subscription state: a status, plus the product id and purchase token when
 * they are known. Both derived flags read only status and productId.
 */
package com.fenrenex.models.billing

data class GooglePlaySubscription(
    val status: Status,
    val productId: String? = null,
    val purchaseToken: String? = null
) {

    /**
     * Returns false for any status other than renewing, before productId is read. For a renewing
     * subscription it is true for the fourteen listed ids and false for the two LEGACY_*_OLD ids.
     * Any other id, null included, throws IllegalStateException.
     */
    val isChangeable: Boolean
        get() {
            if (status != Status.HAS_RENEWING_GOOGLE_SUBSCRIPTION) return false

            return when (productId) {
                FenrenexProductIds.PREMIUM_AUDIO,
                FenrenexProductIds.LEGACY_MONTHLY_LOSSLESS,
                FenrenexProductIds.LEGACY_YEARLY_LOSSLESS,
                FenrenexProductIds.LEGACY_YEARLY_LOSSLESS_2,
                FenrenexProductIds.LEGACY_PROMO_LOSSLESS_2,
                FenrenexProductIds.LEGACY_PROMO_LOSSLESS,
                FenrenexProductIds.LEGACY_MONTHLY_PROMO_LOSSLESS_2,
                FenrenexProductIds.BASIC_AUDIO,
                FenrenexProductIds.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY,
                FenrenexProductIds.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY,
                FenrenexProductIds.LEGACY_MONTHLY_STANDARD,
                FenrenexProductIds.LEGACY_MONTHLY_PROMO_STANDARD_2,
                FenrenexProductIds.LEGACY_YEARLY_STANDARD,
                FenrenexProductIds.LEGACY_YEARLY_STANDARD_2 -> true
                FenrenexProductIds.LEGACY_YEARLY_OLD,
                FenrenexProductIds.LEGACY_MONTHLY_OLD -> false
                else -> {
                    throw IllegalStateException("Unknown product id: $productId")
                }
            }
        }

    /**
     * True for both the no-subscription and the canceled status.
     */
    val isNotRenewing: Boolean
        get() = status != Status.HAS_RENEWING_GOOGLE_SUBSCRIPTION

    enum class Status {
        HAS_NO_GOOGLE_SUBSCRIPTION,
        HAS_RENEWING_GOOGLE_SUBSCRIPTION,
        HAS_CANCELED_GOOGLE_SUBSCRIPTION
    }
}
