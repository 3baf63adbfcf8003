/*
 * Suspended frame for SharedFlowImpl.collect$suspendImpl that keeps the flow, collector,
 * ResumeSlot and job between suspensions. On resume it stores the result, sets the sign bit of
 * label and re-enters collect$suspendImpl on the owner with this frame.
 */
package app.channel;

import app.concurrent.Job;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeCollectContinuation extends ContinuationImpl {
    public SharedFlowImpl flow;
    public Emitter collector;
    public ResumeSlot slot;
    public Job job;
    public Object result;
    public int label;
    public final SharedFlowImpl owner;

    public ScopeCollectContinuation(SharedFlowImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SharedFlowImpl.collect$suspendImpl(this.owner, null, this);
        // The value from collect$suspendImpl is discarded; the suspended marker is returned on
        // every resume.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
