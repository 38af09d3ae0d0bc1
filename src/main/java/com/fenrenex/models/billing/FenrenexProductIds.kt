/*
 * Catalogue of the store product id strings for subscriptions: four current plans and a set of
 * LEGACY ids. GooglePlaySubscription checks a purchase's product id against these constants, and
 * Tier maps each plan to one of the four current ids.
 */
package com.fenrenex.models.billing

object FenrenexProductIds {
    const val LEGACY_YEARLY_OLD = "com.fenrenex.premium2"
    const val LEGACY_MONTHLY_OLD = "com.fenrenex.premium1"

    /**
     * These four ids, the ones without the LEGACY prefix, are the values Tier.defaultProductId
     * returns, one per tier.
     */
    const val BASIC_AUDIO = "com.fenrenex.standard.monthly.2"
    const val PREMIUM_AUDIO = "com.fenrenex.lossless.monthly.2"
    const val PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY = "com.fenrenex.gch.monthly"
    const val PREMIUM_AUDIO_PLUS_VIDEO_YEARLY = "com.fenrenex.gch.yearly"

    const val LEGACY_MONTHLY_STANDARD = "com.fenrenex.standard.monthly"
    const val LEGACY_YEARLY_STANDARD = "com.fenrenex.standard.yearly"
    const val LEGACY_MONTHLY_LOSSLESS = "com.fenrenex.lossless.monthly"
    const val LEGACY_YEARLY_LOSSLESS = "com.fenrenex.lossless.yearly"
    const val LEGACY_YEARLY_STANDARD_2 = "com.fenrenex.standard.yearly.2"
    const val LEGACY_YEARLY_LOSSLESS_2 = "com.fenrenex.lossless.yearly.2"
    const val LEGACY_MONTHLY_PROMO_STANDARD_2 = "com.fenrenex.standard.promo.monthly.2"
    const val LEGACY_PROMO_LOSSLESS = "com.fenrenex.lossless.99.monthly"
    const val LEGACY_PROMO_LOSSLESS_2 = "com.fenrenex.lossless.promo.monthly.2"
    const val LEGACY_MONTHLY_PROMO_LOSSLESS_2 = "com.fenrenex.lossless.promo.onemonth.monthly.2"

    /**
     * Lists each of the sixteen constants above exactly once. A new id added here must also be
     * placed in the when of GooglePlaySubscription.isChangeable, or that getter throws for
     * renewing subscriptions with that id.
     */
    val all = listOf(
        BASIC_AUDIO,
        PREMIUM_AUDIO,
        PREMIUM_AUDIO_PLUS_VIDEO_MONTHLY,
        PREMIUM_AUDIO_PLUS_VIDEO_YEARLY,
        LEGACY_MONTHLY_OLD,
        LEGACY_YEARLY_OLD,
        LEGACY_MONTHLY_STANDARD,
        LEGACY_MONTHLY_LOSSLESS,
        LEGACY_YEARLY_LOSSLESS,
        LEGACY_YEARLY_STANDARD,
        LEGACY_PROMO_LOSSLESS,
        LEGACY_YEARLY_LOSSLESS_2,
        LEGACY_YEARLY_STANDARD_2,
        LEGACY_PROMO_LOSSLESS_2,
        LEGACY_MONTHLY_PROMO_STANDARD_2,
        LEGACY_MONTHLY_PROMO_LOSSLESS_2,
    )
}
