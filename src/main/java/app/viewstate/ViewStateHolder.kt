/*
 * Keeps the sleep timer state in memory, starting at Off. setState replaces it, and collectors
 * skip values equal to the current one.
 */
package app.viewstate

import app.sleeptimer2.PlaybackRepository
import app.sleeptimer2.SleepTimerState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ViewStateHolder : PlaybackRepository {

  private val mutableState = MutableStateFlow<SleepTimerState>(SleepTimerState.Off)

  override val state: StateFlow<SleepTimerState> = mutableState

  override fun setState(state: SleepTimerState) {
    mutableState.value = state
  }
}
