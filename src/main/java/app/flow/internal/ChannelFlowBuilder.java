/*
 * Declares a Flow that can be fused with a coroutine context, a channel capacity and a buffer
 * overflow policy. A static helper fills in defaults chosen by a bit mask and then forwards all
 * three values to fuseInternal on the receiver.
 */
package app.flow.internal;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public interface ChannelFlowBuilder extends Flow {
    abstract class ChannelFlowDefaults {
        // Each set bit of the mask replaces the matching argument with its default
        public static Flow fuseDefaults$default(ChannelFlowBuilder receiver, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow, int mask, Object handler) {
            // A non-null handler is refused before any default is applied.
            if(handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fuse");
            }

            // For example, mask 5 sets bits 1 and 4, which replaces the context and the overflow
            // policy but keeps the given capacity.
            if((mask & 1) != 0) {
                context = EmptyCoroutineContext.INSTANCE;
            }

            if((mask & 2) != 0) {
                capacity = -3;
            }

            if((mask & 4) != 0) {
                onBufferOverflow = BufferOverflow.SUSPEND;
            }

            return receiver.fuseInternal(context, capacity, onBufferOverflow);
        }
    }

    Flow fuseInternal(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
