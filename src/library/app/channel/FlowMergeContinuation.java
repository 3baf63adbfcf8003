/*
 * Suspended frame for MergedFlow.collect that holds a StepEmitter between suspensions. Resuming
 * stores the result, sets the sign bit of label and calls the owner's collect again with this
 * frame.
 */
package app.channel;

import app.emitters.StepEmitter;
import app.merge.MergedFlow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowMergeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public StepEmitter emitter;
    public final MergedFlow owner;

    public FlowMergeContinuation(MergedFlow owner, Continuation continuation) {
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
