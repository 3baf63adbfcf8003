/*
 * Suspended frame for SafeFlow.collect that keeps its SafeCollector between suspensions. On resume
 * it records the result, sets the sign bit of label and re-enters the owner's collect with this
 * frame.
 */
package app.channel;

import app.builders.SafeFlow;
import app.flows.SafeCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public SafeCollector collector;
    public Object result;
    public int label;
    public final SafeFlow owner;

    public FlowCollectContinuation(SafeFlow owner, Continuation continuation) {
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
