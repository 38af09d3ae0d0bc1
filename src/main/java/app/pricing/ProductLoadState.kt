/*
 * Idle until loaded; Loaded carries an untyped list of product details.
 */
package app.pricing

sealed class ProductLoadState {
    object Idle : ProductLoadState()
    data class Loaded(val productDetails: List<*>) : ProductLoadState()
}
