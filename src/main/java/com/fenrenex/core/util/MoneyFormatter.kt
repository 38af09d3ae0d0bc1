/*
 * Formats amounts with the device locale's number pattern, while the currency and its number of
 * decimal places come from the Currency passed in.
 */
package com.fenrenex.core.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Class for formatting money amounts in a given [Currency] (e.g. EUR, USD, GBP).
 */
class MoneyFormatter(private val deviceLocale: Locale) {
    private val amountFormat = NumberFormat.getCurrencyInstance(deviceLocale)

    fun format(amount: Double, currency: Currency): String {
        // The single format instance keeps the previous call's settings, so each call sets the
        // currency and its digits again; EUR gives 2 fraction digits and JPY gives 0.
        amountFormat.currency = currency
        amountFormat.minimumFractionDigits = currency.defaultFractionDigits
        amountFormat.maximumFractionDigits = currency.defaultFractionDigits

        (amountFormat as? DecimalFormat)?.let { decimalFormat ->
            val decimalFormatSymbols = decimalFormat.decimalFormatSymbols
            decimalFormatSymbols.currencySymbol = currency.getSymbol(deviceLocale)
        }

        return amountFormat.format(amount)
    }
}
