/*
 * Suspended frame for StateSource.collect that keeps the current value and collector between
 * suspensions. On resume it stores the result, sets the sign bit of label and calls the owner's
 * collect with this frame.
 */
package app.channel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object value;
    public Emitter collector;
    public final StateSource owner;

    public StateCollectContinuation(StateSource owner, Continuation continuation) {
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
