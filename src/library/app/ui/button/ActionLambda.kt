/*
 * Kind 0 passes its argument, cast to m2.j, with 0 to m2.u_2.c. Other kinds, such as hover, do
 * nothing, and every call returns Unit.
 */
package app.ui.button

class ActionLambda(arity: Int, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                m2.u_2.c(arg as m2.j, 0)
            }
            else -> {
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val click = ActionLambda(1, 0)
        @JvmField
        val hover = ActionLambda(1, 1)
    }
}
