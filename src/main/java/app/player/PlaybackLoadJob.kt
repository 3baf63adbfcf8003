package app.player

import android.view.View

/**
 * Pointer-input coroutine body.
 *
 * Kinds 0 and 1 wait for pointer events forever; when one of an event's changes matches, the
 * state is set to true, the view helper runs and a [FocusRequestJob] of the same kind is launched.
 * Kind 2 runs one press-and-tap gesture: it waits for the first down, reports the press, waits
 * for the up or a cancellation and reports the tap position.
 */
class PlaybackLoadJob private constructor(
    private val kind: Int,
    private val view: View?,
    private val coroutineScope: v8.u_2,
    private val loadingState: Any?,
    private val focused: Any?,
    private val playerNav: Any?,
) : suspend (y1.e0_2) -> Unit {

    constructor(
        view: View,
        coroutineScope: v8.u_2,
        loadingState: t0.z0_2,
        focused: k1.q_2,
        playerNav: f2.q2_2,
        kind: Int,
    ) : this(kind, view, coroutineScope, loadingState, focused, playerNav)

    constructor(
        coroutineScope: v8.u_2,
        onPress: Function3<Any?, Any?, Any?, Any?>,
        onTap: (l1.b_2) -> Unit,
        pressScope: w.t0_2,
    ) : this(2, null, coroutineScope, onPress, onTap, pressScope)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: y1.e0_2) {
        when (kind) {
            0, 1 -> {
                // Never returns on its own; only cancelling the pointer-input coroutine ends the
                // loop, so every matching event sets the state again and launches a fresh focus
                // job.
                while (true) {
                    val event = scope.b(y1.l_2.Main) as y1.k
                    if (event.a.any { y1.r_2.a(it) }) {
                        (loadingState as t0.z0_2).value = true
                        a.a_2.x(view)
                        // The launched job gets this job's kind, so kinds 0 and 1 each keep their
                        // own focus behaviour.
                        v8.w_2.q(coroutineScope, null, null, FocusRequestJob(focused as k1.q_2, playerNav as f2.q2_2, null, kind), 3)
                    }
                }
            }
            else -> {
                val pressScope = playerNav as w.t0_2
                // Started UNDISPATCHED, so the reset job runs up to its first suspension before
                // this body waits for the first down.
                val resetJob = v8.w_2.q(coroutineScope, null, v8.v_2.UNDISPATCHED, w.v1_2(pressScope, null, 0), 1)
                val down = w.a2_2.c(scope) as y1.s_2
                down.a()
                // The press callback only runs when one was supplied.
                if (loadingState !== w.a2_2.a) {
                    w.a2_2.e(coroutineScope, resetJob, PressHandlerJob(loadingState as Function3<Any?, Any?, Any?, Any?>, pressScope, down, null))
                }
                val up = w.a2_2.g(scope, y1.l_2.Main) as y1.s_2?
                if (up == null) {
                    w.a2_2.e(coroutineScope, resetJob, w.u1_2(pressScope, null, 0))
                } else {
                    up.a()
                    w.a2_2.e(coroutineScope, resetJob, w.u1_2(pressScope, null, 1))
                    (focused as (l1.b_2) -> Unit)(l1.b_2(up.c))
                }
            }
        }
    }
}
