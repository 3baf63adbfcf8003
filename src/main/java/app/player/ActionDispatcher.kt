/*
 * Maps a caseIndex to one action that runs with a single argument. Cases 0, 1, 2 and 4 write the
 * incoming string into a view model's searchText and refilter. Case 3 keeps the screen on and
 * returns a DisposableAction holding the window. Any other case navigates to a details route built
 * from the argument.
 */
package app.player

import android.app.Activity
import android.content.Context
import app.account.LiveChannelViewModel
import app.account.LiveViewModel
import app.account.SearchViewModel
import app.account.ListFilterViewModel
import androidx.navigation.NavController
import models.FavoriteItem

class ActionDispatcher(
    val caseIndex: Int,
    val target: Any?,
) : (Any?) -> Any? {

    constructor(target: Any?, caseIndex: Int, extra: Any?) : this(caseIndex, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            val vm = target as LiveChannelViewModel
            val query = p1 as String
            vm.searchText.value = query

            val source = vm.allFavorites.value
            // Keeps only entries of type "live"; when searchTextSource is non-empty, the
            // lowercased name must also contain it, so "news" matches "World NEWS".
            vm.liveChannels.value = if (vm.searchTextSource.value.isEmpty()) {
                source.filter { (it as FavoriteItem).type == "live" }
            } else {
                val needle = vm.searchTextSource.value.lowercase()
                source.filter { item ->
                    item as FavoriteItem
                    item.type == "live" && item.name.lowercase().contains(needle)
                }
            }
            Unit
        }
        1 -> {
            val vm = target as LiveViewModel
            vm.searchText.value = p1 as String
            vm.applyFilter()
            Unit
        }
        2 -> {
            val vm = target as SearchViewModel
            vm.searchText.value = p1 as String
            vm.applyFilter()
            Unit
        }
        3 -> {
            // A Context that is not an Activity gives a null window, so no flag is set and the
            // DisposableAction gets null.
            val window = ((target as Context) as? Activity)?.window
            window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            DisposableAction(1, window)
        }
        4 -> {
            val vm = target as ListFilterViewModel
            vm.searchText.value = p1 as String
            vm.applyFilter()
            Unit
        }
        else -> {
            val navigator = target as NavController
            val id = p1 as String
            // An id of "42" navigates to "details/42".
            navigator.navigate("details/$id")
            Unit
        }
    }
}
