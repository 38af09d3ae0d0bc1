/*
 * Subscription plans, each mapped to one current product id.
 */
package com.fenrenex.models.billing

enum class Tier {
    BASIC_AUDIO_MONTHLY,
    PREMIUM_AUDIO_MONTHLY,
    PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY,
    PREMIUM_AUDIO_PLUS_VIDEO_YEARLY
    ;

    /**
     * The when has no else, so a new tier will not compile until it is mapped here.
     */
    val defaultProductId get() = when (this) {
        BASIC_AUDIO_MONTHLY -> FenrenexProductIds.BASIC_AUDIO
        PREMIUM_AUDIO_MONTHLY -> FenrenexProductIds.PREMIUM_AUDIO
        PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY -> FenrenexProductIds.PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY
        PREMIUM_AUDIO_PLUS_VIDEO_YEARLY -> FenrenexProductIds.PREMIUM_AUDIO_PLUS_VIDEO_YEARLY
    }
}
