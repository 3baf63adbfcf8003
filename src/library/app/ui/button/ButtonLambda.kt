/*
 * Captures every argument of a button call. When invoked, it casts its first argument to t0.l_2
 * and forwards everything to g2.a_2.b, with index or 1 and flags each passed through t0.w_2.C. The
 * second argument is unused and Unit is returned. Because bit 0 is forced on, an index of 0
 * becomes 1 and an index of 6 becomes 7.
 */
package app.ui.button

class ButtonLambda(
    val onClick: () -> Any?,
    val modifier: f1.p_2,
    val scale: ButtonScale,
    val glow: ButtonGlow,
    val shape: ButtonShape,
    val colors: ButtonColors,
    val border: ButtonBorder,
    val contentPadding: a0.s0_2,
    val interactionSource: y.k,
    val contentSlot: b1.e_2,
    val index: Int,
    val flags: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), (Any?, Any?) -> Any? {
    init {
        o5.b_2.a
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val composer = arg1 as t0.l_2
        o5.b_2.a
        g2.a_2.b(
            onClick,
            modifier,
            scale,
            glow,
            shape,
            colors,
            border,
            contentPadding,
            interactionSource,
            contentSlot,
            composer,
            t0.w_2.C(index or 1),
            t0.w_2.C(flags)
        )
        return Unit
    }
}
