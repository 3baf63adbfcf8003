/*
 * Builds a b5.n_2 listener from entry, items and enabled, passes it to entry.k.a, and returns an
 * a0.g1_2 holding both.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

class DisposableEffectLambda(
    val entry: a5.l_2,
    val items: List<*>,
    val enabled: Boolean,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(scope: Any?): Any? {
        scope as t0.g0_2
        val d = entry
        val listener = b5.n_2(d, items, enabled)
        d.k.a(listener)
        return a0.g1_2(d, 7, listener)
    }
}
