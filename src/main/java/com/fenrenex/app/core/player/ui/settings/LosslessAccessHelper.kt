/*
 * Decides whether the current user may play lossless audio and, if not, what the yearly lossless
 * price comes to per month. It pairs the user's access flag with the billing price, keeps only the
 * first pair as a Maybe and maps it to a LosslessAccess value.
 */
package com.fenrenex.app.core.player.ui.settings

import com.fenrenex.app.common.data.repository.BillingRepository
import com.fenrenex.app.common.data.repository.UserRepository
import com.fenrenex.app.common.data.repository.priceDividedByTwelve
import com.fenrenex.app.core.utils.MoneyFormatter
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject

class LosslessAccessHelper @Inject constructor(
    private val userRepository: UserRepository,
    private val moneyFormatter: MoneyFormatter,
    private val billingRepository: BillingRepository
) {

    fun getLosslessAccess(): Maybe<LosslessAccess> {
        // With switchMap, each new user emission drops the pending price lookup; firstElement then
        // completes empty if no pair is emitted before the streams end.
        return hasLosslessAccess()
            .switchMap { isAllowedLosslessPlayback ->
                billingRepository.getPrice("com.fenrenex.lossless.yearly.2").map { price ->
                    Pair(isAllowedLosslessPlayback, price)
                }
            }.firstElement()
            .map {
                val (isAllowedLosslessPlayback, price) = it
                // Computed in both branches but only carried by HasNoAccess; the price is fetched
                // even when access is granted.
                val yearlyPriceByMonth = price.priceDividedByTwelve(moneyFormatter)
                when {
                    isAllowedLosslessPlayback.not() -> LosslessAccess.HasNoAccess(yearlyPriceByMonth)
                    else -> LosslessAccess.HasAccess()
                }
            }
    }

    private fun hasLosslessAccess(): Observable<Boolean> {
        return userRepository.getUser()
            .map { it.hasLosslessAccess }
    }

}
