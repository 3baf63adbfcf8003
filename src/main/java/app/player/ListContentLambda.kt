package app.player

import app.account.LiveChannelViewModel

class ListContentLambda(
	val navigator: a5.o0,
	val items: d1.r_2,
	val actions: LiveChannelViewModel,
	val home: t0.z0_2,
	val cache: t0.z0_2,
	val filter: t0.z0_2,
	val updateDialog: v8.u_2
): (Any?) -> Any? {

	override operator fun invoke(p1: Any?): Any? {
		val scope = (p1 as c0.i_2)
		val size = items.size
		// Items are emitted only when items and home's list have equal size. Otherwise this pass
		// adds nothing.
		if (size == (home.value as List<*>).size) {
			val count = (home.value as List<*>).size
			val itemContent = CacheItemContent(this.navigator, this.items, this.actions, this.home, this.cache, this.filter, this.updateDialog)
			c0.i_2.o(scope, count, b1.e_2(-31707133, itemContent, true))
		}

		return Unit
	}

}
