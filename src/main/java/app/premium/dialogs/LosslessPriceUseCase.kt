/*
 * Decides how the lossless offer is priced for this user. It reads the lossless-access flag from
 * the observed user, pairs it with one billing product's price, and turns the first pair into a
 * PriceState: Included with access, otherwise Priced.
 */
package app.premium.dialogs

import app.pricing.formatMonthlyPrice
import app.user.UserRepository
import billing2.BillingRepository
import com.fenrenex.billing.domain.models.Price
import com.fenrenex.core.util.MoneyFormatter
import io.reactivex.Maybe

class LosslessPriceUseCase(
    private val userRepository: UserRepository,
    private val moneyFormatter: MoneyFormatter,
    private val billingRepository: BillingRepository
) {

    /**
     * switchMap drops an unfinished price lookup when the user emits again, and firstElement stops
     * after one pair.
     */
    fun execute(): Maybe<PriceState> =
        losslessAccessStream()
            .switchMap(::withPrice)
            .firstElement()
            .map { pair -> pair.toPriceState() }

    private fun withPrice(hasLosslessAccess: Boolean) =
        billingRepository.getProductPrice("com.fenrenex.lossless.yearly.2").map { price ->
            hasLosslessAccess to price
        }

    private fun Pair<Boolean?, Price>.toPriceState(): PriceState {
        val hasLosslessAccess = first!!
        val yearlyPriceByMonth = second.formatMonthlyPrice(moneyFormatter)
        return if (hasLosslessAccess) {
            PriceState.Included()
        } else {
            PriceState.Priced(yearlyPriceByMonth)
        }
    }

    private fun losslessAccessStream() = userRepository.observeUser().map { it.hasLosslessAccess }
}
