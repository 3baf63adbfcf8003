/*
 * Suspended frame for StepEmitter.emit. On resume it stores the result, sets the sign bit of label
 * and calls emit on the owning emitter with this frame.
 */
package app.channel;

import app.emitters.StepEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepEmitter owner;

    public OwnerCollectContinuation(StepEmitter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
