// Library-only branch of app.player.ThemeKeyHandler (the else kind: compose runtime counter).
package app.player

import app.account.StateViewModel
import java.util.concurrent.atomic.AtomicInteger

/**
 * Clicks that never reach this handler's button are not handled here, so nothing changes for them.
 */
class ThemeKeyHandler(
	val target: Any?,
	val value: Any?,
	val owner: Any?,
	val kind: Int
): (Any?) -> Any? {
	override fun invoke(arg: Any?): Any? {
		when (kind) {

			else -> {
				arg as Throwable?
				val holder = target as t0.d_2
				holder.a = null
				holder.b = null
				val counter: AtomicInteger = (value as t0.e_2).g
				val expected = (owner as kotlin.jvm.internal.Ref.IntRef).element
				// Decrement only while the 4-bit tag stored at bit 27 still matches
				while (true) {
					val s = counter.get()
					val t = s ushr 27
					val u = if (expected == t and 0xF) s - 1 else s
					// Retries when another thread changed the counter between get and set. A
					// mismatched tag still ends the loop, because the unchanged value is written
					// back.
					if (counter.compareAndSet(s, u)) return Unit
				}
			}
		}
	}

}
