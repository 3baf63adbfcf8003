package app.player

import app.account.SearchViewModel

class GridContentLambda(
	val items: d1.r_2,
	val stateFlow: t0.n2_2,
	val actions: SearchViewModel,
	val navigator: a5.o0,
	val state: t0.z0_2,
	val secondState: t0.z0_2,
	val kind: Int
) : (Any?) -> Any? {
	override operator fun invoke(p1: Any?): Any? {
		// Kind 0 fills a c0.i_2 scope. Any other kind fills a d0.i_2 scope with a per-item count.
		when (this.kind) {
			0 -> {
				val scope = (p1 as c0.i_2)
				val size = items.size
				// Nothing is emitted while items and the flow's list differ in size.
				if (size == (stateFlow.value as List<*>).size) {
					val count = (stateFlow.value as List<*>).size
					val itemsBuilder = CatalogItemsBuilder(
						items,
						actions,
						navigator,
						stateFlow,
						state,
						secondState,
						1
					)
	
					c0.i_2.o(scope, count, b1.e_2(1067693521, itemsBuilder, true))
				}

				return Unit
			}

			else -> {
				val scope = (p1 as d0.i_2)
				val size = items.size
				if (size == (stateFlow.value as List<*>).size) {
					// Read once, so the count and the item content share one list.
					val value = stateFlow.value as List<*>
					val count = value.size
					val itemCount = ItemCountLambda(2, value)
					val itemContent = ListItemContent(value, items, actions, navigator, state, secondState, 1)
					scope.n(count, itemCount, b1.e_2(1229287273, itemContent, true))
				}

				return Unit
			}
		}
	}

}
