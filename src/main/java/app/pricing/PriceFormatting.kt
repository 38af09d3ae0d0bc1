/*
 * Formats a Price in its own currency, whole or split into a monthly share.
 */
package app.pricing

import com.fenrenex.billing.domain.models.Price
import com.fenrenex.core.util.MoneyFormatter
import java.util.Currency

fun Price.formatPrice(moneyFormatter: MoneyFormatter): String {
    val amount = this.priceAsDouble
    // Currency.getInstance throws IllegalArgumentException for an unknown currency code.
    val currency = Currency.getInstance(this.currencyCode)
    return moneyFormatter.format(amount, currency)
}

// Formats the price spread over twelve months.
fun Price.formatMonthlyPrice(moneyFormatter: MoneyFormatter): String {
    // For example 120.0 becomes 10.0; no rounding happens before formatting.
    val monthlyAmount = this.priceAsDouble / 12.0
    val currency = Currency.getInstance(this.currencyCode)
    return moneyFormatter.format(monthlyAmount, currency)
}
