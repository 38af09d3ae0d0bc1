/*
 * Holds one SKU's store price as display text, micro units and currency code, and is Serializable.
 */
package com.fenrenex.app.common.data.repository

import java.io.Serializable

data class Price(
    val skuId: String,
    val priceString : String,
    val priceMicroUnits: Long,
    val currencyCode: String,
    val introductoryPrice: String = "0"
): Serializable{
    /**
     * Recomputed on each read by dividing micro units by MICRO_UNITS_PER_CURRENCY_UNIT. As a
     * Double, the result may carry rounding error.
     */
    val priceAsDouble: Double
        get() = (priceMicroUnits.toDouble() / MICRO_UNITS_PER_CURRENCY_UNIT)
}
