/*
 * Formats amounts as currency text with one shared formatter, built for the injected device locale
 * and reconfigured for each call's currency.
 */
package com.fenrenex.app.core.utils

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MoneyFormatter @Inject constructor(
    private val deviceLocale: Locale,
) {

    private val amountFormat = NumberFormat.getCurrencyInstance(deviceLocale)

    fun format(amount: Double, currency: Currency): String {
        amountFormat.currency = currency
        // The minimum and maximum fraction digits both follow the currency, so USD, with two
        // digits, formats 3.5 as $3.50 in a US locale.
        amountFormat.minimumFractionDigits = currency.defaultFractionDigits
        amountFormat.maximumFractionDigits = currency.defaultFractionDigits

        if (amountFormat is DecimalFormat) {
            val symbols = amountFormat.decimalFormatSymbols
            symbols.setCurrencySymbol(currency.getSymbol(deviceLocale))
        }

        return amountFormat.format(amount)
    }
}
