package app.player

import app.account.ListFilterViewModel

/**
 * Content of a catalog list. Kind 0 fills a lazy column with [CatalogItemsBuilder] cards; any
 * other kind fills a lazy grid with [ListItemContent] cells. Nothing is emitted until there is
 * one focus requester per category.
 */
class CatalogContentBuilder(
    private val items: d1.r_2,
    private val categoriesState: t0.n2_2,
    private val viewModel: ListFilterViewModel,
    private val playerHost: a5.o0,
    private val isLoadingState: t0.z0_2,
    private val isErrorState: t0.z0_2,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? {
        when (kind) {
            0 -> {
                val listScope = scope as c0.i_2
                val itemCount = items.size
                // Cards look up items by position, so nothing is emitted while the requester count
                // differs from the category count. A mismatch gives an empty list for that pass.
                if (itemCount == (categoriesState.value as List<*>).size) {
                    val categorySize = (categoriesState.value as List<*>).size
                    // Kind 2 matches viewModel, a ListFilterViewModel, whose items are Category.
                    val itemContent = CatalogItemsBuilder(items, viewModel, playerHost, categoriesState,
                        isLoadingState, isErrorState, 2)
                    c0.i_2.o(listScope, categorySize, b1.e_2(102684713, itemContent, true))
                }
                return Unit
            }
            else -> {
                val gridScope = scope as d0.i_2
                val itemCount = items.size
                // Same guard for the grid cells, since they also index items by position.
                if (itemCount == (categoriesState.value as List<*>).size) {
                    val visibleCategories = categoriesState.value as List<*>
                    val size = visibleCategories.size
                    val indices = ListIndexer(5, visibleCategories)
                    val cellContent = ListItemContent(visibleCategories, items, viewModel, playerHost,
                        isLoadingState, isErrorState, 2)
                    gridScope.n(size, indices, b1.e_2(1229287273, cellContent, true))
                }
                return Unit
            }
        }
    }
}
