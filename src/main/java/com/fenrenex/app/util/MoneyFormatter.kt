/*
 * Formats amounts as currency in the device locale, reconfiguring one shared NumberFormat on every
 * call so decimals and symbol match the given currency.
 */
package com.fenrenex.app.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MoneyFormatter @Inject constructor(
        private val deviceLocale: Locale
) {

    private val amountFormat = NumberFormat.getCurrencyInstance(deviceLocale)

    fun format(amount: Double, currency: Currency): String {
        amountFormat.currency = currency
        // Pinning both bounds to the currency's default digits fixes the decimals, so 1234.56
        // prints with no decimals for JPY and with two for EUR.
        amountFormat.minimumFractionDigits = currency.defaultFractionDigits
        amountFormat.maximumFractionDigits = currency.defaultFractionDigits

        if (amountFormat is DecimalFormat) {
            val decimalFormatSymbols = (amountFormat as DecimalFormat).decimalFormatSymbols
            // The symbol is taken for deviceLocale, matching the locale used for the number
            // layout.
            decimalFormatSymbols.currencySymbol = currency.getSymbol(deviceLocale)
            // The getter returns a copy, so the changed symbols have to be set back
            (amountFormat as DecimalFormat).decimalFormatSymbols = decimalFormatSymbols
        }

        return amountFormat.format(amount)
    }
}
