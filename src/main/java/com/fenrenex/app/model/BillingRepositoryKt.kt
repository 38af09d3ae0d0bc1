/*
 * Extension helpers for Price: lookup by SKU id, a formatted twelfth of a price, and percentage
 * savings against another micro-unit price.
 */
@file:JvmName("BillingRepositoryKt")

package com.fenrenex.app.model

import com.fenrenex.app.util.MoneyFormatter
import java.util.Currency

fun List<Price>.getBySkuId(skuId: String): Price = this.first { it.skuId == skuId }

fun Price.priceDividedByTwelve(moneyFormatter: MoneyFormatter): String? {
    val priceDivByTwelve = priceAsDouble / 12
    val currency = Currency.getInstance(currencyCode)
    return moneyFormatter.format(priceDivByTwelve, currency)
}

/**
 * Example: 60 against 100 gives round(100 × 0.4) = 40.
 */
fun Price.percentageOf(otherPriceMicroUnits: Long): Int = Math.round(100 * (1 - priceMicroUnits.toDouble() / otherPriceMicroUnits)).toInt()

const val MICRO_UNITS_PER_CURRENCY_UNIT = 1000000
