/*
 * Draws the action slot of a top app bar as an icon button, with __switch choosing between two
 * variants that differ in their group keys and in the variant codes passed to the helper lambdas.
 * The click and focus callbacks are created once through the composer's remembered slots and
 * reused on later recompositions. A theme-colored border is added only while searchState is true.
 */
package app.player

import ui.BordersKt

// Action slot of a top app bar: an icon button whose border shows while the second state is set.
class TopAppBarLambda(
    val navState: t0.z0_2,
    val searchState: t0.z0_2,
    val __switch: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?, o3: Any?): Any? {
        val composer = o1 as t0.l_2
        val changed = (o3 as Number).toInt()
        // The body is skipped through Q() only when the changed bits under mask 17 equal 16 and
        // the composer also reports that skipping is allowed.
        if ((changed and 17) != 16 || !(composer as t0.p_2).z()) {
            val impl = composer as t0.p_2
            impl.V(if (__switch == 0) -2146790055 else 180302090)
            var value = impl.K()
            val empty = t0.k.a
            // K() returns the remembered slot, and the t0.k.a sentinel means the slot is empty, so
            // the callback is built and stored with g0.
            if (value === empty) {
                value = StateActionLambda(navState, if (__switch == 0) 4 else 5)
                impl.g0(value)
            }
            val onClick = value as Function0<*>
            // Each V group is closed with p(false) before the next one opens, keeping the groups
            // balanced.
            impl.p(false)
            impl.V(if (__switch == 0) -2146786799 else 180305218)
            var focusValue = impl.K()
            if (focusValue === empty) {
                focusValue = FocusChangeLambda(searchState, if (__switch == 0) 18 else 24)
                impl.g0(focusValue)
            }
            val onFocusChanged = focusValue as Function1<*, *>
            impl.p(false)
            val base = f1.m_2.d
            val focusModifier = androidx.compose.ui.focus.a_2.c(base, onFocusChanged)
            impl.V(if (__switch == 0) -2146783656 else 180308093)
            val modifier = if (searchState.value as Boolean)
                // The border is 3 units wide, takes its color from the theme value read through
                // q0.x.a, and uses shape h0.f_2.a(12).
                BordersKt.border(3, (impl.j(q0.x.a) as q0.w_2).j, h0.f_2.a(12))
            else base
            impl.p(false)
            q0.k2_2.d(
                onClick,
                focusModifier.e(modifier),
                false,
                null,
                null,
                b1.f_2.e(
                    if (__switch == 0) 378100510 else -1171235274,
                    IconContentLambda(navState, if (__switch == 0) 1 else 2),
                    impl,
                ),
                impl,
                1572870,
                60,
            )
        } else (composer as t0.p_2).Q()
        // Unit is returned both when the content is drawn and when it is skipped.
        return Unit
    }
}
