/*
 * Suspended frame for RefEmitter.emit that keeps the emitter and the pending value between
 * suspensions. Resuming stores the result, sets the sign bit of label and re-enters emit on the
 * outer emitter.
 */
package app.channel;

import app.util.RefEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefCollectContinuation extends ContinuationImpl {
    public RefEmitter emitter;
    public Object value;
    public Object result;
    public int label;
    public final RefEmitter outer;

    public RefCollectContinuation(RefEmitter outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
