/*
 * Result of a lossless access check, with a price when access is missing.
 */
package com.fenrenex.app.core.player.ui.settings

sealed class LosslessAccess {
    class HasNoAccess(val yearlyPriceByMonth: String) : LosslessAccess()
    class HasAccess : LosslessAccess()
}
