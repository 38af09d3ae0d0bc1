/*
 * Lossless access result; only the no-access state carries a display price.
 */
package com.fenrenex.app.player.ui.settings

sealed class LosslessAccess {

    class HasAccess : LosslessAccess()

    class HasNoAccess(val yearlyPriceByMonth: String) : LosslessAccess()
}
