/*
 * Declares the Play product ids for every subscription SKU, both the old ones and the ".2" ones,
 * and gathers them into one list. JvmName fixes the Java class name for these top-level
 * declarations as SubscriptionPurchaseHelperKt.
 */
@file:JvmName("SubscriptionPurchaseHelperKt")

package com.fenrenex.app.features.subscriptions

const val SKU_MONTHLY_OLD = "com.fenrenex.premium1"
const val SKU_YEARLY_OLD = "com.fenrenex.premium2"
const val SKU_MONTHLY_STANDARD = "com.fenrenex.standard.monthly"
const val SKU_MONTHLY_LOSSLESS = "com.fenrenex.lossless.monthly"
const val SKU_YEARLY_LOSSLESS = "com.fenrenex.lossless.yearly"
const val SKU_YEARLY_STANDARD = "com.fenrenex.standard.yearly"
const val SKU_PROMO_LOSSLESS = "com.fenrenex.lossless.99.monthly"
const val SKU_MONTHLY_STANDARD_2 = "com.fenrenex.standard.monthly.2"
const val SKU_MONTHLY_LOSSLESS_2 = "com.fenrenex.lossless.monthly.2"
const val SKU_YEARLY_LOSSLESS_2 = "com.fenrenex.lossless.yearly.2"
const val SKU_YEARLY_STANDARD_2 = "com.fenrenex.standard.yearly.2"
const val SKU_PROMO_LOSSLESS_2 = "com.fenrenex.lossless.promo.monthly.2"
const val SKU_MONTHLY_PROMO_STANDARD_2 = "com.fenrenex.standard.promo.monthly.2"
const val SKU_MONTHLY_PROMO_LOSSLESS_2 = "com.fenrenex.lossless.promo.onemonth.monthly.2"

/**
 * Holds all fourteen constants above once each, in declaration order; a SKU constant that is not
 * listed here is not part of this list.
 */
val ALL_SKUS: List<String> = listOf(
    SKU_MONTHLY_OLD,
    SKU_YEARLY_OLD,
    SKU_MONTHLY_STANDARD,
    SKU_MONTHLY_LOSSLESS,
    SKU_YEARLY_LOSSLESS,
    SKU_YEARLY_STANDARD,
    SKU_PROMO_LOSSLESS,
    SKU_MONTHLY_STANDARD_2,
    SKU_MONTHLY_LOSSLESS_2,
    SKU_YEARLY_LOSSLESS_2,
    SKU_YEARLY_STANDARD_2,
    SKU_PROMO_LOSSLESS_2,
    SKU_MONTHLY_PROMO_STANDARD_2,
    SKU_MONTHLY_PROMO_LOSSLESS_2
)
