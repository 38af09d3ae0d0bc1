package app.work.tracking

import androidx.work.impl.utils.futures.c_2
import androidx.work.r
import androidx.work.s_2

/**
 * The internal modifier keeps this tag visible only within this module.
 */
internal val TAG: String = s_2.i("ConstraintTrkngWrkr")

/**
 * Both checks call q on the receiver and differ only in the r.a_2 value they pass.
 */
internal fun c_2.isNetworkNotRoaming() = this.matchesNotRoaming()

internal fun c_2.isNetworkUnmetered() = this.matchesUnmetered()

private fun c_2.matchesNotRoaming(): Boolean {
    return q(r.a_2.a())
}

private fun c_2.matchesUnmetered(): Boolean {
    return q(r.a_2.b())
}
