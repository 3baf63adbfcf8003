/*
 * Takes a composer as its second argument and an Int flag set as its third. It either calls
 * composer.Q(), or provides the labelStyle of the TextStyles read at TextStylesLocal.key to
 * content built by b1.f_2.b from index, contentPadding and content.
 */
package app.ui.button

class ContentLambda(
    val contentPadding: a0.s0_2,
    val content: b1.e_2,
    val index: Int,
) : kotlin.jvm.internal.Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
    ): Any? {
        val composer = arg2 as t0.l_2
        // Skip when nothing changed and the composer allows skipping
        if (((arg3 as Number).toInt() and 0x51) == 16 && (composer as t0.p_2).z()) {
            composer.Q()
        } else {
            TextStyleProvider.provide(
                ((composer as t0.p_2).j(TextStylesLocal.key) as TextStyles).labelStyle,
                b1.f_2.b(
                    composer,
                    898599249,
                    b5.s_2(
                        index,
                        6,
                        contentPadding,
                        content
                    )
                ),
                composer,
                48,
            )
        }
        return Unit
    }
}
