/*
 * Runs a numeric argument through one of the owner RgbSpace's transfers, chosen by mode. Mode 0
 * passes the value with minValue and maxValue to g1.o_2.p and feeds the result to inputTransfer.d.
 * Any other mode runs outputTransfer.d first and hands its result to g1.o_2.p.
 */
package app.graphics

class ScaleLambda(
    val owner: RgbSpace,
    val mode: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // Clamp the input before applying the transfer
                val value = (arg as Number).toDouble()
                val transferred = owner.inputTransfer.d(
                    g1.o_2.p(
                        value,
                        owner.minValue,
                        owner.maxValue
                    )
                )
                return transferred
            }
            else -> {
                // Apply the transfer, then clamp its output
                val value = (arg as Number).toDouble()
                val transferred = owner.outputTransfer.d(value)
                return g1.o_2.p(transferred, owner.minValue, owner.maxValue)
            }
        }
    }
}
