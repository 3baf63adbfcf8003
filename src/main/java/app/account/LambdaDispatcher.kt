/*
 * Receives values from a flow. For kind 0 it turns a list of favorites into the state of a
 * LiveChannelViewModel: the full list, the list narrowed by the current search text, its live
 * entries, and player models built from those entries. Any other kind ignores the value.
 */
package app.account

import kotlinx.coroutines.flow.FlowCollector
import models.FavoriteItem
import models.LiveModel

class LambdaDispatcher(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Both casts throw ClassCastException if kind 0 is paired with any other value or
                // target.
                val items = value as List<FavoriteItem>
                val vm = target as LiveChannelViewModel
                vm.channels.value = items
                vm.loading.value = false
                val q = vm.searchText.value
                // An empty query keeps every item. Otherwise names are matched as substrings,
                // ignoring case, so the query "news" keeps "BBC News" and drops "Sports".
                if (q.isEmpty()) {
                    vm.channels.value = items
                } else {
                    val lower = q.lowercase()
                    val filtered = java.util.ArrayList<FavoriteItem>()
                    for (item in items) {
                        val name = item.name.lowercase()
                        if (name.contains(lower)) {
                            filtered.add(item)
                        }
                    }
                    vm.channels.value = filtered
                }
                // Both derived lists read channels after filtering, so they follow the search text
                // too.
                vm.liveChannels.value = vm.channels.value.filter { it.type == "live" }
                vm.displayItems.value =
                    vm.channels.value.filter { it.type == "live" }.map {
                        // The stored URL is already the full stream URL, so it goes where the
                        // player's URL rule takes it as is.
                        LiveModel(
                            name = it.name,
                            streamUrl = it.streamUrl,
                            iconUrl = it.logoUrl ?: "",
                            favoriteStreamUrl = it.streamUrl,
                            httpReferrer = it.httpReferrer,
                            accountId = it.accountId,
                        )
                    }
            }
            else -> {
            }
        }
    }
}
