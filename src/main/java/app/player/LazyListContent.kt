package app.player

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController
import app.account.ListFilterViewModel
import app.account.LiveChannelViewModel
import models.EpisodeModel
import models.IPTVAccount

class LazyListContent(
    private val padding: PaddingValues,
    private val cover: String,
    private val title: String,
    private val seriesViewModel: ListFilterViewModel,
    private val account: IPTVAccount?,
    private val favoritesViewModel: LiveChannelViewModel,
    private val index: Int,
    private val episodesBySeason: MutableState<Map<*, *>>,
    private val navigator: NavController,
    private val loadedSeasons: SnapshotStateList<Any>,
) : (LazyListScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(scope: LazyListScope) {
        // Keys are copied in the map's iteration order when the list content is built.
        val keys: List<Any?> = episodesBySeason.value.keys.toList()

        // The detail header is always the first item, even when no seasons are loaded.
        scope.item {
            MovieDetailItem(
                padding,
                cover,
                title,
                seriesViewModel,
                account!!,
                favoritesViewModel,
                index
            )(this)
        }

        // One row per key, with no key function, so rows are identified by position. Each row
        // receives the whole episodesBySeason state plus its own key.
        scope.items(keys) { season ->
            SeasonsContent(
                listOf(season as Int),
                episodesBySeason as MutableState<Map<Int, List<EpisodeModel>>>,
                account,
                navigator,
                cover,
                loadedSeasons as SnapshotStateList<Int>
            )
        }
    }
}
