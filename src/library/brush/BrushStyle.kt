/*
 * Pairs a value with an alpha and exposes both, while b() returns one fixed constant.
 */
package brush

import m1.j0_2

internal data class BrushStyle(
    val value: j0_2,
    val alpha: Float
) : a3.o_2 {
    override fun a(): Float = alpha

    override fun b(): Long = m1.r_2.j_2

    override fun c(): m1.n_2 = value
}
