/*
 * A zero-argument factory whose kind picks the value it returns. Kind 0 returns a ColorPalette
 * built from o5.a_2 fields, kind 1 returns m1.r_2 of m1.r_2.b, kind 2 returns b3.f_2 of 0f, kind 3
 * returns o5.j.a and kind 4 returns a new TextStyles. Any other kind returns false.
 */
package app.ui.button

class DefaultsLambda(arity: Int, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A new palette is built on every call, and o5.a_2.t is passed as both the first
                // and the twentieth argument.
                return ColorPalette(
                    o5.a_2.t,
                    o5.a_2.j,
                    o5.a_2.u,
                    o5.a_2.k,
                    o5.a_2.e,
                    o5.a_2.w,
                    o5.a_2.l,
                    o5.a_2.x,
                    o5.a_2.m,
                    o5.a_2.A,
                    o5.a_2.p,
                    o5.a_2.B,
                    o5.a_2.q,
                    o5.a_2.a,
                    o5.a_2.g,
                    o5.a_2.y,
                    o5.a_2.n,
                    o5.a_2.z,
                    o5.a_2.o,
                    o5.a_2.t,
                    o5.a_2.f,
                    o5.a_2.d,
                    o5.a_2.b,
                    o5.a_2.h,
                    o5.a_2.c,
                    o5.a_2.i,
                    o5.a_2.r,
                    o5.a_2.s,
                    o5.a_2.v
                )
            }
            1 -> return m1.r_2(m1.r_2.b)
            2 -> return b3.f_2(0f)
            3 -> return o5.j.a
            4 -> return TextStyles()
            else -> return false
        }
    }

    /**
     * The constants have kinds 0 to 4 in declaration order, so empty yields the palette, unit
     * yields m1.r_2, square yields b3.f_2, circle yields o5.j.a and rounded yields TextStyles.
     */
    companion object {
        @JvmField
        val empty = DefaultsLambda(0, 0)
        @JvmField
        val unit = DefaultsLambda(0, 1)
        @JvmField
        val square = DefaultsLambda(0, 2)
        @JvmField
        val circle = DefaultsLambda(0, 3)
        @JvmField
        val rounded = DefaultsLambda(0, 4)
    }
}
