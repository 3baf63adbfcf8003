package app.graphics

/**
 * Mode 0 maps input and any other mode maps output. A non-Number arg throws ClassCastException.
 */
class ScaleLambda(
    val owner: RgbSpace,
    val mode: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (mode) {
            0 -> {
                // Clamp the input before applying the transfer
                val progress = (arg as Number).toDouble()
                val easedSize = owner.inputTransfer.d(
                    g1.o_2.p(
                        progress,
                        owner.minValue,
                        owner.maxValue
                    )
                )
                return easedSize
            }
            else -> {
                // Apply the transfer, then clamp its output
                val progress = (arg as Number).toDouble()
                val easedSize = owner.outputTransfer.d(progress)
                return g1.o_2.p(easedSize, owner.minValue, owner.maxValue)
            }
        }
    }
}
