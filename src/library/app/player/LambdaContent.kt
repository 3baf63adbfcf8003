// Library-only and uncalled branches of app.player.LambdaContent (kinds 0-5 and 7).
package app.player

import app.model.ChannelModel
import models.IPTVAccount
import app.ui.ScreenHost
import app.viewmodel.AccountViewModel
import app.account.UpdateInfo
import app.account.UpdateViewModel
import club.joytv.tv.MainActivity
import club.joytv.tv.R
import java.util.Locale

/**
 * Holds several composable lambda bodies; [caseIndex] selects which one runs and
 * [captured] is the value that body closes over.
 */
class LambdaContent(
    val caseIndex: Int,
    val captured: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The body runs unless the low two bits of p2 equal 2 and z() returns true, in
                // which case only Q() is called. For example, p2 = 6 gives 6 and 3 = 2, so z()
                // decides, while p2 = 1 always runs the body.
                val composer = p1 as t0.l_2
                if ((p2 as Number).toInt() and 3 != 2 || !(composer as t0.p_2).z()) {
                    // The icon swaps between two choices on the boolean held in captured, and the
                    // description stays "Switch View" in both states.
                    q0.x0_2.b(
                        if ((captured as t0.n2_2<*>).value as Boolean) g2.a_2.z() else g1.o_2.G(),
                        "Switch View",
                        null,
                        0L,
                        composer,
                        48,
                        12,
                    )
                } else (composer as t0.p_2).Q()
            }

            1 -> {
                val composer = p1 as t0.l_2
                if ((p2 as Number).toInt() and 3 != 2 || !(composer as t0.p_2).z()) {
                    q0.x3_2.b(
                        (captured as ChannelModel).name,
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        0,
                        24960,
                        241662,
                    )
                } else (composer as t0.p_2).Q()
            }

            2 -> {
                val composer = p1 as t0.l_2
                if ((p2 as Number).toInt() and 3 != 2 || !(composer as t0.p_2).z()) {
                    val title = (captured as TitleHolder).title
                    val color = m1.r_2.e
                    val fontSize = a.a_2.F(20)
                    q0.x3_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.i(f1.m_2.d, 20f),
                        color,
                        fontSize,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        25008,
                        0,
                        262120,
                    )
                } else (composer as t0.p_2).Q()
            }

            3 -> {
                val composer = p1 as t0.l_2
                if ((p2 as Number).toInt() and 3 != 2 || !(composer as t0.p_2).z()) {
                    val centerVertically = f1.c_2.n
                    val spacing = 16f
                    val modifier = f1.m_2.d
                    // Only the row gets the 16 padding. The icon and the column inside it use the
                    // unpadded modifier.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.k(modifier, spacing, 0.0f, 2)
                    val info = captured as IPTVAccount
                    // The row's layout values are all computed before the first Z(), and each one
                    // is written to the composer between that Z() and the row's closing p(true).
                    val rowPolicy = a0.x0_2.a(a0.k.a, centerVertically, composer, 48)
                    val rowKeyHash = t0.w_2.q(composer)
                    val impl = composer as t0.p_2
                    val rowLocals = impl.l()
                    val rowModifier = f1.a_2.c(paddedModifier, composer)
                    val nodeFactory = e2.j.b
                    impl.Z()
                    // When S is set, the node comes from nodeFactory. Otherwise j0() runs instead.
                    // The same branch reappears for the column and in the other cases.
                    if (impl.S) impl.k(nodeFactory) else impl.j0()
                    val setMeasurePolicy = e2.j.f
                    t0.w_2.z(rowPolicy, setMeasurePolicy, composer)
                    val setLocals = e2.j.e
                    t0.w_2.z(rowLocals, setLocals, composer)
                    val setKeyHash = e2.j.g
                    // The key hash goes through t() only when S is set or the stored K() differs
                    // from it, so an unchanged hash costs no write.
                    if (impl.S || impl.K() != rowKeyHash) {
                        a0.g_2.t(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = e2.j.d
                    t0.w_2.z(rowModifier, setModifier, composer)
                    q0.x0_2.a(
                        g2.a_2.d0(R.drawable.ic_user, composer, 0),
                        info.name,
                        androidx.compose.foundation.layout.c_2.e(modifier, 32f),
                        0L,
                        composer,
                        384,
                        8,
                    )
                    // This spacer separates the icon from the column horizontally, reusing the
                    // same 16 as the row padding.
                    a0.c_2.a(androidx.compose.foundation.layout.c_2.h(modifier, spacing), composer)
                    val columnPolicy = a0.v_2.a(a0.k.c, f1.c_2.o, composer, 0)
                    val columnKeyHash = t0.w_2.q(composer)
                    val columnLocals = impl.l()
                    val columnModifier = f1.a_2.c(modifier, composer)
                    impl.Z()
                    if (impl.S) impl.k(nodeFactory) else impl.j0()
                    t0.w_2.z(columnPolicy, setMeasurePolicy, composer)
                    t0.w_2.z(columnLocals, setLocals, composer)
                    if (impl.S || impl.K() != columnKeyHash) {
                        a0.g_2.t(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    t0.w_2.z(columnModifier, setModifier, composer)
                    q0.x3_2.b(
                        info.name,
                        null,
                        0L,
                        a.a_2.F(18),
                        t2.k.h,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1597440,
                        0,
                        262062,
                    )
                    // Locale.ROOT keeps the upper-casing independent of the device language. For
                    // example, "m3u" becomes "Type: M3U" everywhere.
                    val upperCase = info.type.uppercase(Locale.ROOT)
                    q0.x3_2.b(
                        "Type: $upperCase",
                        null,
                        0L,
                        a.a_2.F(14),
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        24576,
                        0,
                        262126,
                    )
                    // There is one p(true) for each Z() above. The column was opened second, so
                    // the first call closes it and the second closes the row.
                    impl.p(true)
                    impl.p(true)
                } else (composer as t0.p_2).Q()
            }

            4 -> {
                val composer = p1 as t0.l_2
                val flags = (p2 as Number).toInt()
                val dialog = captured as e0.y0_2
                val changed = flags and 3 != 2
                val force = flags and 1
                val impl = composer as t0.p_2
                if (impl.N(force, changed)) {
                    val label = g2.a_2.H(R.string.m3c_dialog, impl)
                    val sizedModifier =
                        androidx.compose.foundation.layout.c_2.g(
                            dialog.e as f1.p_2,
                            q0.j.a,
                            Float.NaN,
                            q0.j.b,
                            Float.NaN,
                        )
                    // The semantics block is rebuilt only when f(label) reports a change or the
                    // stored value is still the t0.k.a sentinel. Otherwise the cached block from
                    // K() is reused.
                    val labelChanged = impl.f(label)
                    var semantics = impl.K()
                    if (labelChanged || semantics == t0.k.a) {
                        semantics = f6.x(label, 1)
                        impl.g0(semantics)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val semanticsBlock = semantics as (Any?) -> Unit
                    val modifier = sizedModifier.e(m2.k.a(f1.m_2.d, false, semanticsBlock))
                    val boxPolicy = a0.r_2.d(f1.c_2.d, true)
                    val keyHash = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = f1.a_2.c(modifier, impl)
                    val nodeFactory = e2.j.b
                    impl.Z()
                    if (impl.S) impl.k(nodeFactory) else impl.j0()
                    t0.w_2.z(boxPolicy, e2.j.f, impl)
                    t0.w_2.z(locals, e2.j.e, impl)
                    val setKeyHash = e2.j.g
                    if (impl.S || impl.K() != keyHash) {
                        a0.g_2.t(keyHash, impl, keyHash, setKeyHash)
                    }
                    t0.w_2.z(materialized, e2.j.d, impl)
                    (dialog.g as b1.e_2).invoke(impl, 0)
                    impl.p(true)
                } else impl.Q()
            }

            5 -> {
                val composer = p1 as t0.l_2
                val flags = (p2 as Number).toInt()
                val changed = flags and 3 != 2
                val force = flags and 1
                val impl = composer as t0.p_2
                if (impl.N(force, changed)) {
                    val arrangement = a0.k.b
                    val centerVertically = f1.c_2.n
                    // The content is read from captured on every run of this case. It is not
                    // cached.
                    val content = (captured as q0.y2_2).f
                    val rowPolicy = a0.x0_2.a(arrangement, centerVertically, impl, 54)
                    val keyHash = impl.T.hashCode()
                    val locals = impl.l()
                    val materialized = f1.a_2.c(f1.m_2.d, impl)
                    val nodeFactory = e2.j.b
                    impl.Z()
                    if (impl.S) impl.k(nodeFactory) else impl.j0()
                    t0.w_2.z(rowPolicy, e2.j.f, impl)
                    t0.w_2.z(locals, e2.j.e, impl)
                    val setKeyHash = e2.j.g
                    if (impl.S || impl.K() != keyHash) {
                        a0.g_2.t(keyHash, impl, keyHash, setKeyHash)
                    }
                    t0.w_2.z(materialized, e2.j.d, impl)
                    // The content receives a0.a1_2.a, the composer and 6 as its flags.
                    content.invoke(a0.a1_2.a, impl, 6)
                    impl.p(true)
                } else impl.Q()
            }

            7 -> {
                val composer = p1 as t0.l_2
                val flags = (p2 as Number).toInt()
                val changed = flags and 3 != 2
                val force = flags and 1
                val impl = composer as t0.p_2
                if (impl.N(force, changed)) {
                    throw NullPointerException()
                }
                impl.Q()
            }

