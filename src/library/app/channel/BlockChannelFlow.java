/*
 * Channel-backed flow whose producer side runs a stored ProducerBlock against the producer scope.
 * create copies the flow with a new context, capacity and overflow policy but keeps the same
 * block, so every copy runs identical producer code.
 */
package app.channel;

import app.blocks.ProducerBlock;
import app.channels.BufferOverflow;
import app.channels.ProducerScope;
import app.flows.ChannelFlow;
import app.player.SuspendTaskRunner;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BlockChannelFlow extends ChannelFlow {

    public final ProducerBlock block;

    @Override
    public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new BlockChannelFlow(this.block, context, capacity, onBufferOverflow);
    }

    @Override
    public Object collectTo(ProducerScope scope, SuspendTaskRunner continuation) {
        Object result = this.block.invoke(scope, continuation);
        // The block's own return value is dropped: the suspended marker passes through so the
        // caller waits, and anything else becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    @Override
    public String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }

    public BlockChannelFlow(ProducerBlock block, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.block = block;
    }
}
