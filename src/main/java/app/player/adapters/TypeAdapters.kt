/*
 * Exposes two objects under interface types they already implement; each method returns its
 * argument unchanged, with no wrapping or conversion.
 */
package app.player.adapters

import app.sleeptimer2.PlaybackRepository
import app.sleeptimer2.SleepTimer
import app.sleeptimer3.SleepTimerController
import app.viewstate.ViewStateHolder

class TypeAdapters {

    fun adaptRealTrack(real: SleepTimerController): SleepTimer {
        return real
    }

    fun adaptRealItem(real: ViewStateHolder): PlaybackRepository {
        return real
    }
}
