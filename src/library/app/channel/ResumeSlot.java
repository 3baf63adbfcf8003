/*
 * Collector slot of a SharedFlowImpl: index holds the slot's read position, or -1 while the slot
 * is free, and continuation is cleared when the slot is released.
 */
package app.channel;

import app.concurrent.CancellableContinuationImpl;
import app.flows.AbstractSharedFlow;
import app.flows.AbstractSharedFlowSlot;

import kotlin.coroutines.Continuation;

public final class ResumeSlot extends AbstractSharedFlowSlot {
    /**
     * -1 marks a free slot; allocateLocked refuses any slot whose index is already 0 or more.
     */
    public long index = -1L;
    public CancellableContinuationImpl continuation;

    @Override
    public final boolean allocateLocked(AbstractSharedFlow sharedFlow) {
        long start;
        SharedFlowImpl flow = (SharedFlowImpl) sharedFlow;
        if (this.index >= 0L) {
            return false;
        }
        // A new collector starts at replayIndex. If that lies below minCollectorIndex, the minimum
        // is lowered to it; for example, replayIndex 5 with minCollectorIndex 8 sets the minimum
        // to 5.
        start = flow.replayIndex;
        if (start < flow.minCollectorIndex) {
            flow.minCollectorIndex = start;
        }
        this.index = start;
        return true;
    }

    @Override
    public final Continuation[] freeLocked(AbstractSharedFlow sharedFlow) {
        SharedFlowImpl flow = (SharedFlowImpl) sharedFlow;
        // The old index is read before the slot is cleared, so the flow can recount its collector
        // bounds; freeLocked returns whatever continuations updateCollectorIndexLocked gives back.
        long oldIndex = this.index;
        this.index = -1L;
        this.continuation = null;
        return flow.updateCollectorIndexLocked(oldIndex);
    }
}
