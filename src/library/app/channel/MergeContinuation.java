/*
 * Suspended frame for MergedFlow.collect that keeps the flow, the caller's collector and a
 * SafeCollector across suspensions. Resuming stores the result, sets the sign bit of label and
 * calls the owner's collect again with this frame.
 */
package app.channel;

import app.flows.SafeCollector;
import app.merge.MergedFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public MergedFlow flow;
    public Emitter collector;
    public SafeCollector safeCollector;
    public final MergedFlow owner;

    public MergeContinuation(MergedFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
