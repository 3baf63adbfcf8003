// Library-only kind 2 (tap gesture detector) of app.player.PlaybackLoadJob, with its constructor.
package app.player

import android.view.View

    /**
     * The positional slots do not match the parameter names: onPress is read back as loadingState,
     * onTap as focused, and pressScope as playerNav.
     */
    constructor(
        coroutineScope: v8.u_2,
        onPress: Function3<Any?, Any?, Any?, Any?>,
        onTap: (l1.b_2) -> Unit,
        pressScope: w.t0_2,
    ) : this(2, null, coroutineScope, onPress, onTap, pressScope)

        when (kind) {
            else -> {
                val pressScope = playerNav as w.t0_2
                // The UNDISPATCHED start runs the reset job up to its first suspension before this
                // call returns.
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
