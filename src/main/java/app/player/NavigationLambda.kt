package app.player

import androidx.compose.runtime.MutableState
import androidx.navigation.NavOptionsBuilder

class NavigationLambda constructor(private val kind: Int, var target: Any?) {
    /**
     * Uses the else branch, where a null target makes the call a no-op until target is assigned.
     */
    constructor() : this(4, null)

    constructor(onFrame: (Long) -> Any?) : this(3, onFrame)

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                a0.g_2.y(arg as k1.u_2, target as MutableState<Boolean>)
                Unit
            }
            1 -> {
                val ob = arg as NavOptionsBuilder
                val nc = target as a5.o0
                // Inclusive also pops that destination itself.
                ob.popUpTo(nc.i().n) { inclusive = true }
                Unit
            }
            2 -> {
                val bg = arg as d1.l_2
                // Reads and increments the counter under the lock, so concurrent callers get
                // distinct ids.
                val id = synchronized(d1.n_2.c) {
                    val current = d1.n_2.e
                    d1.n_2.e = 1 + current
                    current
                }
                val sh = target as (Any) -> Unit
                d1.f_2(id, bg, sh)
            }
            3 -> {
                // Converts frame time from nanoseconds to milliseconds
                val nv = (arg as Number).toLong()
                // Integer division truncates, so 16,666,667 ns becomes 16 ms.
                val sh = target as (Long) -> Any?
                sh(nv / 1000000L)
            }
            else -> {
                val fl = arg as Boolean
                (target as y1.y_2?)?.f = fl
                Unit
            }
        }
    }
}
