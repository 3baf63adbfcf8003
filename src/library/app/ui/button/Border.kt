/*
 * Holds a border value, an inset and a shape. The two-argument constructor sets the inset to 0,
 * and Default pairs r2.f_2.a(m1.r_2.i, 0f) with m1.h0_2.a_3.
 */
package app.ui.button

data class Border(
    val border: u.q_2,
    val inset: Float,
    val shape: m1.l0_2,
) {
    constructor(
        border: u.q_2,
        shape: m1.l0_2,
    ) : this(border, 0f, shape)

    override fun toString(): String =
        "Border(border=$border, inset=${b3.f_2.b(inset)}, shape=$shape)"

    companion object {
        val Default = Border(r2.f_2.a(m1.r_2.i, 0f), m1.h0_2.a_3)
    }
}
