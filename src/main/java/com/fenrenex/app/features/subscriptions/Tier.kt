/*
 * Maps each subscription tier to its default product id, the monthly ".2" SKU of that tier.
 */
package com.fenrenex.app.features.subscriptions

enum class Tier {
    LOSSLESS,
    STANDARD
    ;

    fun toDefaultSkuId(): String {
        return when (this) {
            Tier.LOSSLESS -> SKU_MONTHLY_LOSSLESS_2
            Tier.STANDARD -> SKU_MONTHLY_STANDARD_2
        }
    }
}
