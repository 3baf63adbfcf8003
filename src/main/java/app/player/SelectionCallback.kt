package app.player

import androidx.compose.ui.focus.FocusState
import app.account.ListFilterViewModel
import app.account.LiveViewModel
import app.account.SearchViewModel

/** Focus callback: moves [vm] to [pageNumber] when the element gains focus. */
class SelectionCallback(
    private val pageNumber: Int,
    private val vm: LiveViewModel,
) : (FocusState) -> Unit {
    /**
     * This runs on every focus change. Losing focus leaves the page as it was, so the last focused
     * element's page stays set.
     */
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) vm.setPage(pageNumber)
    }
}

/** Focus callback: stores [index] as the filter selection when the element gains focus. */
fun filterSelectionCallback(vm: ListFilterViewModel, index: Int): (FocusState) -> Unit = { state ->
    if (state.isFocused) vm.selectedIndex.value = index
}

/** Focus callback: stores [index] as the selected search tab when the element gains focus. */
fun searchSelectionCallback(vm: SearchViewModel, index: Int): (FocusState) -> Unit = { state ->
    if (state.isFocused) vm.selectedTab.intValue = index
}

/** Inserts [items] into the given list at [index]. */
fun <T> insertAllAt(index: Int, items: Collection<T>): (MutableList<T>) -> Boolean = { list ->
    list.addAll(index, items)
}
