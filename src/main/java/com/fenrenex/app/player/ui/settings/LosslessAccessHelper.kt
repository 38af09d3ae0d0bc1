/*
 * Combines the user's lossless flag with the yearly lossless product price into one LosslessAccess
 * value; hasLosslessAccess only maps the user stream to that flag.
 */
package com.fenrenex.app.player.ui.settings

import com.fenrenex.app.model.BillingRepository
import com.fenrenex.app.model.UserRepository
import com.fenrenex.app.model.priceDividedByTwelve
import com.fenrenex.app.util.MoneyFormatter
import io.reactivex.Maybe
import io.reactivex.Observable
import javax.inject.Inject

class LosslessAccessHelper @Inject constructor(private val userRepository: UserRepository,
                                               private val moneyFormatter: MoneyFormatter,
                                               private val billingRepository: BillingRepository) {

    /**
     * Each user emission switches to a new price lookup and drops the previous one; firstElement
     * keeps only the first pair and completes. The price is divided by twelve even when access is
     * granted and the result goes unused.
     */
    fun getLosslessAccess(): Maybe<LosslessAccess> {
        return hasLosslessAccess()
                .switchMap { isAllowedLosslessPlayback ->
                    billingRepository.getPrice("com.fenrenex.lossless.yearly.2").map { Pair(isAllowedLosslessPlayback, it) }
                }
                .firstElement()
                .map { (isAllowedLosslessPlayback, price) ->
                    val priceDividedByTwelve = price.priceDividedByTwelve(moneyFormatter)
                    if (isAllowedLosslessPlayback) LosslessAccess.HasAccess() else LosslessAccess.HasNoAccess(priceDividedByTwelve)
                }
    }

    private fun hasLosslessAccess(): Observable<Boolean> {
        return userRepository.user.map { it.hasLosslessAccess }
    }
}
