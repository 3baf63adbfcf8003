/*
 * Suspended frame for FlowKt.emitAllImpl, carrying its collector, channel, iterator and consume
 * flag across suspensions together with the resumed result and the label.
 */
package app.channel;

import app.channels.ChannelIterator;
import app.channels.ReceiveChannel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelCollectContinuation extends ContinuationImpl {
    public Emitter collector;
    public ReceiveChannel channel;
    public ChannelIterator iterator;
    public boolean consume;

    public Object result;

    public int label;

    public ChannelCollectContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before emitAllImpl is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return FlowKt.emitAllImpl(null, null, false, this);
    }
}
