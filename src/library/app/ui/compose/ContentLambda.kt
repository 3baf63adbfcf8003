/*
 * Unless Q() replaces the body, keeps an a0.p0_2 callback tied to entry and host and registers it
 * with t0.w_2.d. It then passes a case-0 ComposeSwitchLambda over sessionHolder and entry to
 * a.a_2.f along with owner.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda

class ContentLambda(
    val entry: a5.l_2,
    val host: b5.q_2,
    owner: c1.c_2,
    val sizeTracker: d1.r_2,
    val sessionHolder: b5.p_2,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    val owner: c1.b_2 = owner

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as t0.l_2
        val flags = (p2 as Number).toInt()
        if ((flags and 3) == 2 && (composer as t0.p_2).z()) {
            (composer as t0.p_2).Q()
        } else {
            val composerImpl = composer as t0.p_2
            // Because or does not short-circuit, both h(entry) and f(host) run on every pass. A
            // true from either, or an empty existing value, replaces the callback.
            val changed = composerImpl.h(entry) or composerImpl.f(host)
            val existing = composerImpl.K()
            val newCallback = if (changed || existing === t0.k.a) {
                val created = a0.p0_2(sizeTracker, entry, host, 2)
                composerImpl.g0(created)
                created
            } else {
                existing
            }
            t0.w_2.d(entry, newCallback as (Any?) -> Any?, composerImpl)
            val composableLambda = b1.f_2.e(
                -497631156,
                ComposeSwitchLambda(sessionHolder, 0, entry),
                composerImpl,
            )
            a.a_2.f(entry, owner, composableLambda, composerImpl, 384)
        }
    }
}
