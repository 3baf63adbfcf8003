/*
 * Source of values: collect pushes values into the given Emitter and may suspend through the
 * continuation.
 */
package app.channel;

import kotlin.coroutines.Continuation;

public interface Collector {
    Object collect(Emitter emitter, Continuation continuation);
}
