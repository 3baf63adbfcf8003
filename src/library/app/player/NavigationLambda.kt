// Library-only branches of app.player.NavigationLambda (no app code builds these kinds).

    constructor() : this(4, null)

    /**
     * Stores the callback as the kind 3 target. An argument of 2,500,000 reaches it as 2 because
     * the integer division truncates.
     */
    constructor(onFrame: (Long) -> Any?) : this(3, onFrame)

            0 -> {
                a0.g_2.y(arg as k1.u_2, target as MutableState<Boolean>)
                Unit
            }

            2 -> {
                val bg = arg as d1.l_2
                // The read and the increment happen under one lock, so concurrent callers get
                // distinct ids. For example, a counter of 5 yields id 5 and leaves the counter at
                // 6.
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
                val sh = target as (Long) -> Any?
                sh(nv / 1000000L)
            }
            else -> {
                // This branch also handles kind 4 from the no-argument constructor, whose null
                // target skips the write.
                val fl = arg as Boolean
                (target as y1.y_2?)?.f = fl
                Unit
            }
