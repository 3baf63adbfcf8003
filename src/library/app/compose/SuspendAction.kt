package app.compose

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Chains waiting callers: each call parks its own continuation in [pending] and, once resumed,
 * resumes the caller it replaced. Returns at once while [done] is set.
 */
class SuspendAction(private val kind: Int) {
    var pending: Any? = null // Continuation of the caller currently waiting
    var done = false

    /**
     * kind 0 waits in a cancellable way; any other kind uses a plain continuation.
     */
    suspend fun run() {
        if (kind == 0) { // Cancellable
            if (done) return
            // The previous waiter is resumed only after this caller is resumed, so waiters are
            // released newest first, each by the one after it.
            val prev = pending as CancellableContinuation<Unit>?
            suspendCancellableCoroutine<Unit> { c ->
                pending = c
            }
            prev?.resume(Unit)
        } else { // Plain continuation
            // done is checked only on entry and does not release callers already parked.
            if (done) return
            val prev = pending as Continuation<Unit>?
            suspendCoroutine<Unit> { c ->
                pending = c
            }
            prev?.resume(Unit)
        }
    }
}
