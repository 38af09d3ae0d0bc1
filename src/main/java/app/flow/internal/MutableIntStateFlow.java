/*
 * Keeps an int as the current value of a state flow, seeded with the initial value and changed by
 * offering new values under the object's monitor.
 */
package app.flow.internal;

import kotlinx.coroutines.channels.BufferOverflow;

import flow.AbstractStateFlow;
import flow.BlockedPlaybackActionsState;

final class MutableIntStateFlow extends AbstractStateFlow implements BlockedPlaybackActionsState {
    public MutableIntStateFlow(int initial) {
        super(1, 0x7FFFFFFF, BufferOverflow.DROP_OLDEST);
        this.offer(initial);
    }

    @Override
    public Integer getValue() {
        synchronized(this) {
            return ((Number)this.currentValue()).intValue();
        }
    }

    // Emits the current value increased by delta
    public final boolean addAndGet(int delta) {
        // Reading and offering under one lock stops two concurrent calls from using the same old
        // value: with 5 current and delta 3 it offers 8, then returns offer's result.
        synchronized(this) {
            return this.offer(((Number)this.currentValue()).intValue() + delta);
        }
    }
}
