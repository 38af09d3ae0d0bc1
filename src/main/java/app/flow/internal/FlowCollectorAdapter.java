/*
 * Turns a SendChannel into a FlowCollector, so each emitted value is sent to the channel.
 */
package app.flow.internal;

import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

public final class FlowCollectorAdapter implements FlowCollector {
    private final SendChannel sender;

    public FlowCollectorAdapter(SendChannel sender) {
        super();
        this.sender = sender;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = this.sender.send(value, continuation);
        // The suspension marker must be passed back so the caller suspends; any other result of
        // send is replaced with Unit.
        if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
