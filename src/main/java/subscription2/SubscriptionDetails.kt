/*
 * Carries one tier's price strings, its Price, a start date, and benefit and trial flags;
 * Serializable lets it be written with Java serialization.
 */
package subscription2

import com.fenrenex.billing.domain.models.Price
import com.fenrenex.models.billing.Tier
import java.io.Serializable

data class SubscriptionDetails(
    val monthlyPrice: String,
    val yearlyPrice: String,
    val tier: Tier,
    val startDate: String? = null,
    val showLosslessBenefit: Boolean,
    val offerTrial: Boolean,
    val price: Price
) : Serializable
