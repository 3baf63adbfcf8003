package app.player

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import app.account.LiveViewModel
import kotlinx.coroutines.CoroutineScope
import models.IPTVAccount
import models.LiveModel

class LazyListBuilder constructor(
    private val cards: SnapshotStateList<FocusRequester>,
    private val entries: List<LiveModel>,
    private val viewModel: LiveViewModel,
    private val scope: CoroutineScope,
    private val account: IPTVAccount,
    private val navigator: NavController,
    private val query: String,
    private val selectedTab: MutableState<Boolean>,
    private val isPlaying: MutableState<Boolean>,
    private val showControls: MutableState<Boolean>,
    private val context: Context
) {
    /**
     * While the requesters are still being rebuilt, no items are emitted. This keeps a row from
     * indexing past cards.
     */
    operator fun invoke(scopeVal: LazyListScope) {
        // Items are only laid out once every entry has its focus requester
        if (cards.size == entries.size) {
            val itemContent = ChannelListLambda(
                entries,
                viewModel,
                cards,
                entries,
                scope,
                account,
                navigator,
                query,
                selectedTab,
                isPlaying,
                showControls,
                context
            )
            // Keys are streamUrl values, and a lazy list rejects duplicate keys, so two entries
            // with the same streamUrl throw.
            scopeVal.items(
                count = entries.size,
                key = { idx -> entries[idx].streamUrl },
                contentType = { null }
            ) { idx ->
                itemContent(idx)
            }
        }
    }
}
