package preferences

import com.fenrenex.billing.domain.models.Price

/** The stored product prices; PreferencesManager keeps them. */
interface AppPreferences {
    fun saveProductIdPrice(productId: String, price: Price)
    fun getProductIdPrices(): List<Price>
}
