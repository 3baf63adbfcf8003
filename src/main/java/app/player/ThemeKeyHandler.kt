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
			0 -> {
				val keyEvent = (arg as w1.b_2).a
				val viewModel = owner as StateViewModel

				if (w1.c_2.D(keyEvent) == 1) {
					val key = r2.f_2.d(keyEvent.keyCode)
					if (w1.a_2.a(key, w1.a_2.k) || w1.a_2.a(key, w1.a_2.o) || w1.a_2.a(key, w1.a_2.h)) {
						// Remember the chosen option and apply the matching theme
						val selection = target as kotlin.jvm.internal.Ref.ObjectRef<String?>
						val option = value as String
						selection.element = option

						// An option other than these three is still stored, and the key still
						// counts as handled.
						when (selection.element) {
							"System Default" -> viewModel.setTheme("system")
							"Light" -> viewModel.setTheme("light")
							"Dark" -> viewModel.setTheme("dark")
						}

						return true
					}
				}

				return false
			}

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
