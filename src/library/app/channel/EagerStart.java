/*
 * When collected, emits SharingCommand.START once into the emitter. It returns the suspended
 * marker if that emit suspends, and Unit otherwise.
 */
package app.channel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class EagerStart implements Collector {
    @Override
    public final Object collect(Emitter emitter, Continuation continuation) {
        Object emitted = emitter.emit(SharingCommand.START, continuation);
        return emitted == CoroutineSingletons.COROUTINE_SUSPENDED ? emitted : Unit.INSTANCE;
    }
}
