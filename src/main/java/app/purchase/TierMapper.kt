/*
 * Maps store product ids to billing tiers. One lookup returns null for an unknown or null id, and
 * a strict wrapper throws instead.
 */
package app.purchase

import com.fenrenex.models.billing.Tier

object TierMapper {
    /**
     * requireNotNull throws IllegalArgumentException with the id in its message.
     */
    fun tierForProductId(productId: String): Tier = requireNotNull(findTier(productId)) { "Unknown productId: $productId" }

    /**
     * Several ids can share one tier. For example, both standard ids give BASIC_AUDIO_MONTHLY.
     */
    fun findTier(productId: String?): Tier? = when (productId) {
        "com.fenrenex.lossless.monthly.2" -> Tier.PREMIUM_AUDIO_MONTHLY
        "com.fenrenex.lossless.yearly.2" -> Tier.PREMIUM_AUDIO_MONTHLY
        "com.fenrenex.gch.monthly" -> Tier.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY
        "com.fenrenex.standard.yearly.2" -> Tier.BASIC_AUDIO_MONTHLY
        "com.fenrenex.standard.monthly.2" -> Tier.BASIC_AUDIO_MONTHLY
        "com.fenrenex.gch.yearly" -> Tier.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY
        else -> null
    }
}
