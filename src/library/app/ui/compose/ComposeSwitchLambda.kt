/*
 * Each instance runs one of several bodies: it stores a receiver, an argument and a case number,
 * and invoke branches on that number. Each case casts both call parameters and the two stored
 * values to the types it needs. Most cases take a composer and an integer flags value. Cases 5 and
 * 7 take a measure scope and packed constraints, case 9 a canvas and a layer, case 12 an index and
 * a node, case 19 a change and a position, and any other number a pair of floats. Cases 6 and 9
 * and the fallback case assign fields of their stored objects.
 */
package app.ui.compose

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.FloatRef
import kotlin.jvm.internal.Lambda

// Two-argument lambda whose body is chosen by [caseId].
class ComposeSwitchLambda(
    val receiver: Any?,
    val caseId: Int,
    val argument: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is discarded, and receiver and caseId arrive in the opposite order to the
     * primary constructor.
     */
    constructor(ignored: Int, caseId: Int, receiver: Any?, argument: Any?) : this(receiver, caseId, argument)

    /**
     * Fixes caseId at 3, so invoke uses entry as the a5.l_2 argument and scope as the s.h_2
     * receiver, the pair case 3 casts to.
     */
    constructor(entry: a5.l_2, scope: s.h_2) : this(scope, 3, entry)

    /**
     * Fixes caseId at 18, which matches the casts in case 18: receiver to v.b_2 and argument to
     * a0.p0_2.
     */
    constructor(scope: v.b_2, content: a0.p0_2) : this(scope, 18, content)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // empty holds t0.k.a; cases 6 and 11 compare the values from K() with it by identity
        // before building and storing a new value through g0.
        val empty = t0.k.a
        when (caseId) {
            0 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    // Q() replaces the body only when the low two bits of flags equal 2 and z() returns true.
    // Flags 6 qualifies (6 and 3 is 2), but flags 7 does not (7 and 3 is 3).
    if ((flags and 3) == 2 && (composer as t0.p_2).z()) {
        (composer as t0.p_2).Q()
        return Unit
    } else {
        (receiver as b5.p_2).n.invoke(argument as a5.l_2, composer, 0)
        return Unit
    }
}
            1 -> {
    (p2 as Number).toInt()
    w1.c_2.o(receiver as List<*>, argument as Collection<*>, p1 as t0.l_2, t0.w_2.C(1))
    return Unit
}
            2 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    if ((flags and 3) == 2 && (composer as t0.p_2).z()) {
        (composer as t0.p_2).Q()
        return Unit
    } else {
        a.a_2.u(receiver as c1.b_2, argument as b1.e_2, composer, 0)
        return Unit
    }
}
            3 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    val entry = argument as a5.l_2
    if ((flags and 3) == 2 && (composer as t0.p_2).z()) {
        (composer as t0.p_2).Q()
        return Unit
    } else {
        // The entry's own e field supplies the b5.h_2 whose m member is called with the stored
        // scope and the entry.
        val dest = entry.e
        (dest as b5.h_2).m.b(receiver as s.h_2, entry, composer, 0)
        return Unit
    }
}
            4 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    // parametersChanged is false only when the low two bits are 2. It goes to N together with bit
    // 0, and N's result selects either the body or Q().
    val parametersChanged = (flags and 3) != 2
    val composerImpl = composer as t0.p_2
    if (composerImpl.N(flags and 1, parametersChanged)) {
        // active is read again from the receiver's f.value on every run, and g's result decides
        // how the inactive branch proceeds.
        val active = (receiver as c2.f0_2).f.value as Boolean
        val content = argument as (Any?, Any?) -> Any?
        composerImpl.Y(active)
        val activeChanged = composerImpl.g(active)
        if (active) {
            content.invoke(composerImpl, 0)
        } else {
            if (composerImpl.l != 0) {
                t0.q_2.c("No nodes can be emitted before calling dactivateToEndGroup")
            }
            if (!composerImpl.S) {
                // When S is false, an unchanged active flag leads to P(). A change records the
                // reader's g to h range through t0.q_2.a and then calls t() on the reader.
                if (!activeChanged) {
                    composerImpl.P()
                } else {
                    // Records the deactivation of the current group range
                    val reader = composerImpl.G
                    val groupStart = reader.g
                    val groupEnd = reader.h
                    val changeList = composerImpl.M
                    changeList.d(false)
                    changeList.b.d.n0(u0.i_2.c)
                    t0.q_2.a(composerImpl.s, groupStart, groupEnd)
                    composerImpl.G.t()
                }
            }
        }
        // Once y is set and the reader's i has reached z, both y and z are reset (z to -1) before
        // p(false).
        if (composerImpl.y && composerImpl.G.i == composerImpl.z) {
            composerImpl.z = -1
            composerImpl.y = false
        }
        composerImpl.p(false)
    } else {
        composerImpl.Q()
    }
    return Unit
}
            5 -> {
    val measureScope = p1 as b3.c_2
    val constraints = (p2 as b3.a_2).a
    // An unbounded width, Int.MAX_VALUE, is reported before the division below uses it.
    if (b3.a_2.h(constraints) == Int.MAX_VALUE) {
        z.a_2.a("LazyVerticalGrid's width should be bound by parent.")
    }
    val maxWidth = b3.a_2.h(constraints)
    val columns = receiver as d0.a_2
    val arrangement = argument as a0.f_2
    val spacing = measureScope.f0(arrangement.a())
    val columnCount = columns.a
    // The gaps are removed first and the rest is split evenly. With maxWidth 100, three columns
    // and spacing 4, available is 92, baseWidth is 30 and remainder is 2, which gives widths 31,
    // 31 and 30.
    val available = maxWidth - (columnCount - 1) * spacing
    val baseWidth = available / columnCount
    val remainder = available % columnCount
    // The first `remainder` columns get one extra pixel each
    val list = ArrayList<Int>(columnCount)
    for (column in 0 until columnCount) {
        list.add((if (column < remainder) 1 else 0) + baseWidth)
    }
    val widths = b8.q_2.z0(list)
    val positions = IntArray(widths.size)
    // The arrangement fills positions in left-to-right order, and the positions are returned
    // together with widths.
    arrangement.b(measureScope, maxWidth, widths, b3.m_2.Ltr, positions)
    return androidx.recyclerview.widget.s_2(widths, 5, positions)
}
            6 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    val factory = receiver as e0.u_2
    val cachedContent = argument as e0.t_2
    val parametersChanged = (flags and 3) != 2
    val composerImpl = composer as t0.p_2
    if (composerImpl.N(flags and 1, parametersChanged)) {
        val provider = factory.b.invoke() as e0.w_2
        // The cached index is tried first. A lookup by key runs only when that index is out of
        // range for provider.b() or holds a different key.
        var index = cachedContent.c
        val key = cachedContent.a
        // Looks the key up again when the cached index no longer holds it
        if (index >= provider.b() || !provider.c(index).equals(key)) {
            index = provider.a(key)
            // A result of -1 leaves the cached index unchanged, so the next run looks the key up
            // again. Meanwhile only the empty group under the second key is emitted.
            if (index != -1) {
                cachedContent.c = index
            }
        }
        if (index != -1) {
            composerImpl.V(-660404355)
            e0.z_2.d(provider, factory.a, index, cachedContent.a, composerImpl, 0)
            composerImpl.p(false)
        } else {
            composerImpl.V(-660169871)
            composerImpl.p(false)
        }
        val changed = composerImpl.h(cachedContent)
        var disposeCallback = composerImpl.K()
        // A new a5.c1_2 over cachedContent replaces the value from K() when h(cachedContent) is
        // true or that value is empty. It is then registered with the key.
        if (changed || disposeCallback === empty) {
            disposeCallback = a5.c1_2(7, cachedContent)
            composerImpl.g0(disposeCallback)
        }
        t0.w_2.d(key, disposeCallback as (Any?) -> Any?, composerImpl)
    } else {
        composerImpl.Q()
    }
    return Unit
}
            7 -> {
    val measureScope = p1 as c2.o1_2
    val constraints = (p2 as b3.a_2).a
    // The stored function gets a scope built from the stored e0.u_2 and the measure scope, plus
    // the constraints rewrapped as b3.a_2. Its result must be a c2.r0_2.
    val scope = e0.x(receiver as e0.u_2, measureScope)
    return (argument as (Any?, Any?) -> Any?).invoke(scope, b3.a_2(constraints)) as c2.r0_2
}
            8 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    val parametersChanged = (flags and 3) != 2
    val composerImpl = composer as t0.p_2
    if (composerImpl.N(flags and 1, parametersChanged)) {
        (receiver as b1.e_2).invoke(argument as e0.v0_2, composerImpl, 0)
    } else {
        composerImpl.Q()
    }
    return Unit
}
            9 -> {
    val canvas = p1 as m1.p_2
    val layer = p2 as p1.b_2
    val coordinator = receiver as e2.i1_2
    val layoutNode = coordinator.r
    // If J() is false, K is set to true and nothing else happens. Otherwise the canvas and layer
    // are stored on the coordinator before the observer runs the argument, and K is cleared.
    if (layoutNode.J()) {
        coordinator.H = canvas
        coordinator.G = layer
        val snapshotObserver = (e2.l0_2.a(layoutNode) as f2.x).snapshotObserver
        snapshotObserver.a(coordinator, e2.e_2.g, argument as e2.f1_2)
        coordinator.K = false
    } else {
        coordinator.K = true
    }
    return Unit
}
            10 -> {
    (p2 as Number).toInt()
    AndroidCompositionLocals_androidKt.a(receiver as f2.x, argument as (Any?, Any?) -> Any?, p1 as t0.l_2, t0.w_2.C(1))
    return Unit
}
            11 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    val layout = receiver as f3.u_2
    val parametersChanged = (flags and 3) != 2
    val composerImpl = composer as t0.p_2
    if (composerImpl.N(flags and 1, parametersChanged)) {
        var semanticsBlock = composerImpl.K()
        if (semanticsBlock === empty) {
            semanticsBlock = f3.c_2.h
            composerImpl.g0(semanticsBlock)
        }
        val semanticsModifier = m2.k.a(f1.m_2.d, false, semanticsBlock as (Any?) -> Any?)
        val changed = composerImpl.h(layout)
        var positionedCallback = composerImpl.K()
        // The f3.h_2 callback is rebuilt whenever h(layout) is true, so it always wraps the
        // current layout object.
        if (changed || positionedCallback === empty) {
            positionedCallback = f3.h_2(layout, 1)
            composerImpl.g0(positionedCallback)
        }
        var modifier = androidx.compose.ui.layout.a_2.e(semanticsModifier, positionedCallback as (Any?) -> Any?)
        val alpha: Float
        if (layout.canCalculatePosition) {
            alpha = 1.0f
        } else {
            alpha = 0.0f
        }
        // Hidden until the position can be calculated
        if (alpha != 1.0f) {
            modifier = androidx.compose.ui.graphics.a_2.c(modifier, 0.0f, 0.0f, alpha, null, 520187)
        }
        val content = (argument as t0.z0_2).value as (Any?, Any?) -> Any?
        var measurePolicy = composerImpl.K()
        if (measurePolicy === empty) {
            measurePolicy = f3.e_2.c
            composerImpl.g0(measurePolicy)
        }
        val policy = measurePolicy as c2.q0_2
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val materialized = f1.a_2.c(modifier, composerImpl)
        val constructor = e2.j.b
        composerImpl.Z()
        // When S is true, a node is created from e2.j.b through k; otherwise j0() is called.
        // Either way, the policy, locals, hash and modifier are set in that order before content
        // runs.
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.j0()
        }
        t0.w_2.z(policy, e2.j.f, composerImpl)
        t0.w_2.z(localMap, e2.j.e, composerImpl)
        val setHash = e2.j.g
        // The hash is written only when S is set or the value from K() differs from it.
        if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
            a0.g_2.t(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
        }
        t0.w_2.z(materialized, e2.j.d, composerImpl)
        content.invoke(composerImpl, 0)
        composerImpl.p(true)
    } else {
        composerImpl.Q()
    }
    return Unit
}
            12 -> {
    val index = (p1 as Number).toInt()
    val node = p2 as m2.m_2
    val target = argument as h1.c_2
    // target.n and then target.k.e(Unit) run only when the receiver's b.b returns false for the
    // node's g.
    if (!(receiver as f2.p2_2).b.b(node.g)) {
        target.n(index, node)
        target.k.e(Unit)
    }
    return Unit
}
            13 -> {
    (p2 as Number).toInt()
    g1.o_2.g(receiver as f1.p_2, argument as b1.e_2, p1 as t0.l_2, t0.w_2.C(49))
    return Unit
}
            14 -> {
    (p2 as Number).toInt()
    n5.s0_2.a(receiver as p2.n0, argument as b1.e_2, p1 as t0.l_2, t0.w_2.C(49))
    return Unit
}
            15 -> {
    (p2 as Number).toInt()
    r3.e_2.b(receiver as f1.p_2, argument as (Any?) -> Any?, p1 as t0.l_2, t0.w_2.C(1))
    return Unit
}
            16 -> {
    (p2 as Number).toInt()
    (receiver as v.f_2).a(argument as v.b_2, p1 as t0.l_2, t0.w_2.C(1))
    return Unit
}
            17 -> {
    (p2 as Number).toInt()
    v.l_2.a(receiver as v.b_2, argument as b1.e_2, p1 as t0.l_2, t0.w_2.C(385))
    return Unit
}
            18 -> {
    val composer = p1 as t0.l_2
    val flags = (p2 as Number).toInt()
    val composerImpl = composer as t0.p_2
    if (composerImpl.N(flags and 1, (flags and 3) != 2)) {
        val scope = receiver as v.b_2
        v.l_2.a(scope, b1.f_2.e(1156688164, i0.l1_2(argument as a0.p0_2, 3, scope), composerImpl), composerImpl, 384)
    } else {
        composerImpl.Q()
    }
    return Unit
}
            19 -> {
    val change = p1 as y1.s_2
    val position = (p2 as l1.b_2).a
    r2.f_2.h(receiver as s5.a_2, change)
    // r2.f_2.h always runs on the change, but the position is sent only if the stored w.j1_2 has a
    // non-null x.
    val channel = (argument as w.j1_2).x
    if (channel != null) {
        channel.e(w.n_2(position))
    }
    return Unit
}
            else -> {
    // Any caseId outside 0 to 19 lands here, and the FloatRef keeps a running value. With element
    // 10 and next 15, a receives 5 and element becomes a(5) plus 10.
    val next = (p1 as Number).toFloat()
    (p2 as Number).toFloat()
    val ref = receiver as FloatRef
    val previous = ref.element
    ref.element = (argument as w.w0_2).a(next - previous) + previous
    return Unit
}
        }
    }
}
