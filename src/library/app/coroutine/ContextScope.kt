/*
 * Wraps a coroutine context as a scope whose close() cancels the context's Job, if it has one.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class ContextScope(
    override val coroutineContext: CoroutineContext
): AutoCloseable, CoroutineScope {
    override fun close() {
        coroutineContext[Job]?.cancel()
    }
}
