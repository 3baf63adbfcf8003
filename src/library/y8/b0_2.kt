package y8

import v8.g_2

class b0_2(
    @JvmField val d: d0_2<*>,
    @JvmField val e: Long,
    @JvmField val f: Any?,
    @JvmField val g: g_2
) : v8.e0_2 {
    // Clears this slot only if it is still held at its position in the buffer
    override fun a() {
        synchronized(d) {
            if (e < d.q()) return
            val k = d.k!!
            // The index mask assumes the buffer size is a power of two.
            if (k[e.toInt() and (k.size - 1)] !== this) return
            e0_2.e(k, e, e0_2.a)
            d.l()
        }
    }
}
