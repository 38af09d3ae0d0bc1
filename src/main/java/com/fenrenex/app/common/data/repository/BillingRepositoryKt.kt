/*
 * Helpers that look up a Price by SKU, format a twelfth of a price in its currency, and compute a
 * percentage saving.
 */
@file:JvmName("BillingRepositoryKt")

package com.fenrenex.app.common.data.repository

import com.fenrenex.app.core.utils.MoneyFormatter
import java.util.Currency

fun List<Price>.getBySkuId(skuId: String): Price = first { it.skuId == skuId }

fun Price.priceDividedByTwelve(moneyFormatter: MoneyFormatter): String =
    moneyFormatter.format(priceAsDouble / 12, Currency.getInstance(currencyCode))

/**
 * For example, 60,000,000 against 120,000,000 micro units gives round(100 × 0.5) = 50.
 */
fun Price.percentageOf(otherPriceMicroUnits: Long): Int =
    Math.round(100 * (1.0 - priceMicroUnits.toDouble() / otherPriceMicroUnits)).toInt()

const val MICRO_UNITS_PER_CURRENCY_UNIT = 1_000_000
