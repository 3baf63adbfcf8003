// Library-only branches of app.player.TabLayoutLambda (no app code builds these kinds).

	constructor(
		tabs: b1.e_2,
		content: Function2<*, *, *>,
		extraContent: b1.e_2
	): this(1, tabs, content, extraContent)

			/**
			 * Kind 1 lays out a row of equal-width tabs. It splits layoutWidth evenly and takes
			 * the row height as the largest value the tab measurables return for that width. Each
			 * tab is then placed at exactly that size, one position entry is recorded per tab, and
			 * everything goes to q0.j3_2 for the final layout.
			 */
			1 -> {
				val tabs = this.first as b1.e_2
				val content = this.second as Function2<*, *, *>
				val extraContent = this.third as b1.e_2
				val scope = (p1 as c2.o1_2)
				val constraints = (p2 as b3.a_2)
				val layoutWidth = b3.a_2.h(constraints.a)
				val list = scope.H(q0.l3_2.Tabs, tabs)
				val size = list.size
				// This is kept in an IntRef because q0.j3_2 also receives it below. It starts at
				// 0, and that value stays when there are no tabs.
				val tabWidth = kotlin.jvm.internal.Ref.IntRef()
				
				// Every tab gets an equal share of the available width
				if (size > 0) {
					// Integer division drops the remainder: a width of 301 with 3 tabs gives 100
					// each and leaves 1 unused.
					tabWidth.element = layoutWidth / size
				}

				val heightCount = list.size
				var tabRowHeight = 0
				var i = 0
				
				// tabRowHeight ends as the maximum over all tabs, or 0 when the list is empty.
				while (i < heightCount) {
					val measurable = list[i] as c2.p0_2
					tabRowHeight = Math.max(measurable.c(tabWidth.element), tabRowHeight)
					i++
				}

				val placeables = ArrayList<Any?>(list.size)
				val measureCount = list.size
				var j = 0
				
				while (j < measureCount) {
					val measurable = list[j] as c2.p0_2
					val width = tabWidth.element
					if (width < 0 || tabRowHeight < 0) {
						b3.i_2.a("maxWidth must be >= than minWidth,\nmaxHeight must be >= than minHeight,\nminWidth and minHeight must be >= 0")
					}

					// The same width is passed twice and tabRowHeight twice, so every tab gets one
					// fixed size.
					placeables.add(measurable.y(b3.b_2.h(width, width, tabRowHeight, tabRowHeight)))
					j++
				}

				val tabPositions = ArrayList<Any?>(size)
				var k = 0
				
				while (k < size) {
					// The returned value is first capped at tabWidth, then twice q0.f3_2.a_3 is
					// subtracted from it.
					val textWidth = scope.K(Math.min((list[k] as c2.p0_2).t(tabRowHeight), tabWidth.element)) - q0.f3_2.a_3 * 2
					var clampedWidth = b3.f_2(textWidth)
					val minWidth = b3.f_2(24f)
					// Anything below 24 is raised to 24, so the recorded width never drops under
					// that floor.
					if (clampedWidth.compareTo(minWidth) < 0) {
						clampedWidth = minWidth
					}
					// Each entry holds the tab's start offset, its width and the clamped width.
					// The offset is the tab width times the index, so index 2 at width 100 gives
					// 200.
					tabPositions.add(
						q0.g3_2(
							scope.K(tabWidth.element) * k,
							scope.K(tabWidth.element),
							clampedWidth.d
						)
					)
					k++
				}

				val measurePolicy = q0.j3_2(
					placeables,
					scope,
					content,
					tabWidth,
					constraints,
					tabRowHeight,
					extraContent,
					tabPositions,
					layoutWidth
				)

				return scope.b0(layoutWidth, tabRowHeight,
					b8.t_2.d, measurePolicy
				)
			}


// The rest of app/player/TabLayoutLambda.kt (kinds 0, 2, else): compiled lambdas nothing builds.
package app.player

import app.util.CommonUtils
import app.ui.screens.ScreenHelpers
import app.account.StateViewModel
import app.account.UpdateInfo
import app.account.UpdateViewModel

/**
 * Holds three untyped captures and a kind. invoke casts the captures to the types that kind
 * expects, so pairing a kind with values of other types fails at the cast.
 */
class TabLayoutLambda private constructor(
	val kind: Int,
	val first: Any?,
	val second: Any?,
	val third: Any?
) : (Any?, Any?) -> Any? {
	/**
	 * This takes its arguments in a different order from the primary constructor: ignored is
	 * dropped and kind moves to the front.
	 */
	constructor(
		first: Any?,
		second: Any?,
		third: Any?,
		ignored: Int,
		kind: Int
	): this(kind, first, second, third)
	override operator fun invoke(
		p1: Any?,
		p2: Any?
	): Any? {
		// Kinds 0 and 2 and the else branch each pass the three captures, p1 and a fixed
		// t0.w_2.C(1) to one call and return Unit. p2 is not read in these branches.
		when (this.kind) {
			0 -> {
				ScreenHelpers.SplashScreen(
					(this.first as StateViewModel),
					(this.second as a5.o0),
					(this.third as UpdateViewModel),
					(p1 as t0.l_2),
					t0.w_2.C(1)
				)

				return Unit
			}

			2 -> {
				r2.f_2.e(
					(this.first as UpdateInfo),
					(this.second as m8.a_2),
					(this.third as m8.a_2),
					(p1 as t0.l_2),
					t0.w_2.C(1)
				)

				return Unit
			}

			else -> {
				CommonUtils.DetailContent(
					(this.first as String),
					(this.second as Function2<*, *, *>),
					(this.third as m8.a_2),
					(p1 as t0.l_2),
					t0.w_2.C(1)
				)

				return Unit
			}
		}
	}

}
