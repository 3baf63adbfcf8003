/*
 * Suspended frame for FlowKt.catchImpl that keeps the caught error between suspensions. Resuming
 * stores the result, sets the sign bit of label and re-enters catchImpl.
 */
package app.channel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThrowingContinuation extends ContinuationImpl {
    public Throwable error;

    public Object result;

    public int label;

    public ThrowingContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlowKt.catchImpl(null, null, null, this);
    }
}
