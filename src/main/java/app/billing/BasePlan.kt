/*
 * Holds a product id with a single pricing phase's price details.
 */
package app.billing

data class BasePlan(
    val productId: String,
    val formattedPrice: String,
    val priceCurrencyCode: String,
    val priceAmountMicros: Long
)
