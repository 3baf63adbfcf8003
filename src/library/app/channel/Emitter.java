/*
 * Receiving end of a flow: emit accepts one value and may suspend through the continuation.
 */
package app.channel;

import kotlin.coroutines.Continuation;

public interface Emitter {
    Object emit(Object obj, Continuation continuation);
}
