/*
 * Holds a product's price as display text, micro-units and a currency code. priceAsDouble divides
 * the micro-units by one million, so 4990000 gives 4.99.
 */
package com.fenrenex.billing.domain.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Price(
    val productId: String,
    val priceString: String,
    val priceMicroUnits: Long,
    val currencyCode: String,
) : Serializable {
    companion object {
        private const val MICRO_UNITS_PER_CURRENCY_UNIT = 1000000
    }
    val priceAsDouble get() = priceMicroUnits.toDouble() / MICRO_UNITS_PER_CURRENCY_UNIT
}
