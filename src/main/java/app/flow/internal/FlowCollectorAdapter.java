package app.flow.internal;

import channels.ChannelSender;

import flow.FlowCollector;

import coroutines.Continuation;
import intrinsics.IntrinsicsKt;

import kotlin.Unit;

public final class FlowCollectorAdapter implements FlowCollector {
    private final ChannelSender sender;

    public FlowCollectorAdapter(ChannelSender sender) {
        super();
        this.sender = sender;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = this.sender.send(value, continuation);
        // Suspension is passed on to the caller. Any other send result is replaced by Unit.
        if(result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }

        return Unit.INSTANCE;
    }
}
