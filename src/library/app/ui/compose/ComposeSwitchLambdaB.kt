/*
 * Like ComposeSwitchLambda, one function object serves several bodies, chosen by caseId and fed
 * from owner, content and state. Cases 0 and 2 to 5 cast the first parameter to a composer and
 * pass all three stored values to a single call. Case 1 and the fallback treat both parameters as
 * floats, and the fallback accumulates into the FloatRef held in owner.
 */
package app.ui.compose

import kotlin.jvm.internal.FloatRef
import kotlin.jvm.internal.Lambda

// Two-argument lambda whose body is chosen by [caseId].
class ComposeSwitchLambdaB(
    val owner: Any?,
    val content: Any?,
    val state: Any?,
    val caseId: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    constructor(owner: Any?, content: Any?, state: (Any?, Any?) -> Any?, ignored: Int, caseId: Int) :
        this(owner, content, state, caseId)

    /**
     * Stores entry as owner, scope as content and animatable as state under caseId 1, matching the
     * casts that case makes.
     */
    constructor(scope: v8.u_2, animatable: t.y0_2, entry: a5.l_2) : this(entry, scope, animatable, 1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
    val composer = p1 as t0.l_2
    (p2 as Number).toInt()
    a.a_2.f(owner as a5.l_2, content as c1.b_2, state as b1.e_2, composer, t0.w_2.C(385))
    return Unit
}
            1 -> {
    val a = (p1 as Number).toFloat()
    (p2 as Number).toFloat()
    v8.w_2.q(content as v8.u_2, null, null, b5.x(a, state as t.y0_2, owner as a5.l_2, null), 3)
    return Unit
}
            2 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    val composerImpl = composer as t0.p_2
    // Case 2 checks N first and otherwise calls Q(), while case 3 makes the same call
    // unconditionally with C(1).
    if (composerImpl.N(flags and 1, (flags and 3) != 2)) {
        f2.q1_2.a(owner as f2.x, content as f2.b1_2, state as kotlin.jvm.functions.Function2<Any?, Any?, Unit>, composerImpl, 0)
    } else {
        composerImpl.Q()
    }
    return Unit
}
            3 -> {
    val composer = p1 as t0.l_2
    (p2 as Number).toInt()
    f2.q1_2.a(owner as e2.r1_2, content as f2.b1_2, state as kotlin.jvm.functions.Function2<Any?, Any?, Unit>, composer, t0.w_2.C(1))
    return Unit
}
            4 -> {
    val composer = p1 as t0.l_2
    (p2 as Number).toInt()
    a.a_2.b(owner as () -> Any?, content as f3.r_2, state as b1.e_2, composer, t0.w_2.C(385))
    return Unit
}
            5 -> {
    val composer = p1 as t0.l_2
    (p2 as Number).toInt()
    i0.o0.e(owner as f1.p_2, content as m0.k0_2, state as b1.e_2, composer, t0.w_2.C(385))
    return Unit
}
            else -> {
    val nextValue = (p1 as Number).toFloat()
    (p2 as Number).toFloat()
    val ref = owner as FloatRef
    // delta is measured from the running total. With element 10 and nextValue 25, delta is 15, and
    // element then grows by consumed rather than by delta.
    val delta = nextValue - ref.element
    val scrollLogic = content as w.q1_2
    val scope = state as w.o1_2
    // Dispatches the delta and accumulates the amount actually consumed
    val scrollDelta = scrollLogic.g(scrollLogic.c(delta))
    val logic = scope.a
    val consumed = scrollLogic.c(scrollLogic.f(w.q1_2.a(logic, logic.j, scrollDelta, 1)))
    ref.element += consumed
    return Unit
}
        }
    }
}
