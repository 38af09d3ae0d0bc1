/*
 * Base type that checks a slot for a flow and allocates continuation arrays.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;

public abstract class SlotAllocatorBase {
    public abstract boolean isFree(Object flow);

    public abstract Continuation[] allocate(Object flow);
}
