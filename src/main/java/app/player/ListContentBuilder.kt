package app.player

import app.account.LiveViewModel

/**
 * Case 0 fills a c0.i_2 scope; any other value fills a d0.i_2 scope.
 */
class ListContentBuilder(
    val items: d1.r_2<*>,
    val itemsState: t0.n2_2<*>,
    val viewModel: LiveViewModel,
    val navigator: a5.o0,
    val highlightState: t0.z0_2<*>,
    val focusState: t0.z0_2<*>,
    val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any = when (caseIndex) {
        0 -> {
            val scope = p1 as c0.i_2
            // Nothing is emitted while the two lists differ in size, because the item content is
            // given both lists and indexes them together.
            if (items.size == (itemsState.value as List<*>).size) {
                c0.i_2.o(
                    scope,
                    (itemsState.value as List<*>).size,
                    b1.e_2(
                        1180006985,
                        CatalogItemsBuilder(
                            items,
                            viewModel,
                            navigator,
                            itemsState,
                            highlightState,
                            focusState,
                            0,
                        ),
                        true,
                    ),
                )
            }
            Unit
        }
        else -> {
            val scope = p1 as d0.i_2
            if (items.size == (itemsState.value as List<*>).size) {
                // The list is read once so the item count and the item content see the same list.
                val current = itemsState.value as List<*>
                scope.n(
                    current.size,
                    ItemCountLambda(0, current),
                    b1.e_2(
                        1229287273,
                        ListItemContent(
                            current,
                            items,
                            viewModel,
                            navigator,
                            highlightState,
                            focusState,
                            0,
                        ),
                        true,
                    ),
                )
            }
            Unit
        }
    }
}
