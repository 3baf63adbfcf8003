/*
 * Suspended frame for StepEmitter.awaitStep. On resume it stores the result, sets the sign bit of
 * label and calls awaitStep on the same emitter with 0 and this frame.
 */
package app.channel;

import app.emitters.StepEmitter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepEmitter delay;

    public DelayContinuation(StepEmitter delay, Continuation continuation) {
        super(continuation);
        this.delay = delay;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delay.awaitStep(0, this);
    }
}
