/*
 * Suspended frame for StateFlowImpl.collect that keeps the flow, collector, slot, job and previous
 * state between suspensions. On resume it stores the result, sets the sign bit of label and calls
 * collect on the outer flow with this frame.
 */
package app.channel;

import app.concurrent.Job;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelFlowContinuation extends ContinuationImpl {
    public StateFlowImpl flow;
    public Emitter collector;
    public StateFlowSlot slot;
    public Job job;
    public Object oldState;
    public Object result;
    public int label;
    public final StateFlowImpl outer;

    public ChannelFlowContinuation(StateFlowImpl outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Whatever collect returns is discarded here.
        this.outer.collect(null, this);
        // The suspended marker is returned on every resume.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
