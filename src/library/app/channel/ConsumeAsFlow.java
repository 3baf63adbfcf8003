/*
 * Flow view over a ReceiveChannel, optionally limited to one collection. With the default capacity
 * of -3 the channel is read straight into the collector. Any other capacity defers to the buffered
 * paths of ChannelFlow, where collectTo forwards channel values into the producer scope. When
 * consumeOnce is set, both collect and produceImpl claim a shared consumed flag, so only the first
 * collection of an instance goes ahead.
 */
package app.channel;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.channels.BufferOverflow;
import app.channels.ProducerScope;
import app.channels.ReceiveChannel;
import app.concurrent.CoroutineScope;
import app.flows.ChannelFlow;
import app.flows.SendingCollector;
import app.player.SuspendTaskRunner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ConsumeAsFlow extends ChannelFlow {
    /**
     * Field updater over consumed$volatile, so that claiming the flag is a single atomic getAndSet
     * even when two collectors race.
     */
    public static final AtomicIntegerFieldUpdater consumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ConsumeAsFlow.class, "consumed$volatile");

    public final ReceiveChannel channel;

    /**
     * Starts at 0 and is set to 1 by the first claiming collection; nothing in this class resets
     * it on an instance.
     */
    private volatile int consumed$volatile;
    public final boolean consumeOnce;

    @Override
    public String additionalToStringProps() {
        return "channel=" + this.channel;
    }

    public ConsumeAsFlow(ReceiveChannel channel, boolean consumeOnce) {
        // Defaults to an empty context, capacity -3 and SUSPEND; -3 is the value collect and
        // produceImpl check for to use the channel directly.
        this(channel, consumeOnce, EmptyCoroutineContext.INSTANCE, -3, BufferOverflow.SUSPEND);
    }

    @Override
    public ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // The copy gets a fresh consumed flag of 0 from the constructor, with the same channel and
        // consumeOnce.
        return new ConsumeAsFlow(this.channel, this.consumeOnce, context, capacity, onBufferOverflow);
    }

    @Override
    public Object collectTo(ProducerScope scope, SuspendTaskRunner continuation) {
        // The producer scope is wrapped in a SendingCollector so channel values are re-sent into
        // it; consumeOnce is passed on as the consume flag.
        Object emitted = FlowKt.emitAllImpl(new SendingCollector(scope), this.channel, this.consumeOnce, continuation);
        return emitted == CoroutineSingletons.COROUTINE_SUSPENDED ? emitted : Unit.INSTANCE;
    }

    @Override
    public Collector dropChannelOperators() {
        // Rebuilds over the same channel and consumeOnce with the default context, capacity -3 and
        // SUSPEND.
        return new ConsumeAsFlow(this.channel, this.consumeOnce);
    }

    @Override
    public ReceiveChannel produceImpl(CoroutineScope coroutineScope) {
        // The first caller sees 0 from getAndSet and proceeds. Any later caller on the same
        // instance sees 1 and gets the exception. Without consumeOnce the flag is not touched.
        if (this.consumeOnce && consumedUpdater.getAndSet(this, 1) != 0) {
            throw new IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once");
        }
        // With capacity -3 the channel itself is returned; other capacities use the produce path
        // of ChannelFlow.
        return this.capacity == -3 ? this.channel : super.produceImpl(coroutineScope);
    }

    public ConsumeAsFlow(ReceiveChannel channel, boolean consumeOnce, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.channel = channel;
        this.consumeOnce = consumeOnce;
        this.consumed$volatile = 0;
    }

    @Override
    public Object collect(Emitter emitter, Continuation continuation) {
        // Fast path for capacity -3: the same one-shot check as produceImpl, then the channel is
        // drained straight into the emitter with no buffering stage.
        if (this.capacity == -3) {
            boolean consume = this.consumeOnce;
            if (consume && consumedUpdater.getAndSet(this, 1) != 0) {
                throw new IllegalStateException("ReceiveChannel.consumeAsFlow can be collected just once");
            }
            Object emitted = FlowKt.emitAllImpl(emitter, this.channel, consume, continuation);
            return emitted == CoroutineSingletons.COROUTINE_SUSPENDED ? emitted : Unit.INSTANCE;
        }
        // Other capacities defer to ChannelFlow.collect; only the suspended marker passes through
        // and any other result becomes Unit.
        Object collected = super.collect(emitter, continuation);
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }
}
