/*
 * Either a formatted per-month price string or access already included.
 */
package app.premium.dialogs

sealed class PriceState {
    class Priced(val yearlyPriceByMonth: String) : PriceState()
    class Included : PriceState()
}
