package app.player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import app.account.ListFilterViewModel as FilterState
import app.account.LiveChannelViewModel as SortState
import models.EpisodeModel
import models.IPTVAccount

class LazyListContent(
    private val padding: PaddingValues,
    private val query: String,
    private val title: String,
    private val filterState: FilterState,
    private val request: IPTVAccount?,
    private val sortState: SortState,
    private val index: Int,
    private val results: MutableState<Map<*, *>>,
    private val navigator: NavController,
    private val listState: SnapshotStateList<Any>,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: LazyListScope) {
        // Keys are copied in the map's iteration order when the list content is built.
        val keys: List<Any?> = results.value.keys.toList()

        // The detail header is always the first item, even when results are empty.
        scope.item {
            MovieDetailItem(
                padding,
                query,
                title,
                filterState,
                request!!,
                sortState,
                index
            )(this)
        }

        // One row per key, with no key function, so rows are identified by position. Each row
        // receives the whole results state plus its own key.
        scope.items(keys) { movie ->
            SeasonsContent(
                listOf(movie as Int),
                results as MutableState<Map<Int, List<EpisodeModel>>>,
                request,
                navigator,
                query,
                listState as SnapshotStateList<Int>
            )
        }
    }
}
