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
    private val focusRequesters: SnapshotStateList<FocusRequester>,
    private val channels: List<LiveModel>,
    private val viewModel: LiveViewModel,
    private val scope: CoroutineScope,
    private val account: IPTVAccount,
    private val navigator: NavController,
    private val streamFormat: String,
    private val hasFocus: MutableState<Boolean>,
    private val isPressed: MutableState<Boolean>,
    private val isScrolling: MutableState<Boolean>,
    private val context: Context
) {
    /**
     * While the requesters are still being rebuilt, no items are emitted. This keeps a row from
     * indexing past the focus requesters.
     */
    operator fun invoke(scopeVal: LazyListScope) {
        // Items are only laid out once every entry has its focus requester
        if (focusRequesters.size == channels.size) {
            val itemContent = ChannelListLambda(
                channels,
                viewModel,
                focusRequesters,
                channels,
                scope,
                account,
                navigator,
                streamFormat,
                hasFocus,
                isPressed,
                isScrolling,
                context
            )
            // Keys are streamUrl values, and a lazy list rejects duplicate keys, so two channels
            // with the same streamUrl throw.
            scopeVal.items(
                count = channels.size,
                key = { idx -> channels[idx].streamUrl },
                contentType = { null }
            ) { idx ->
                itemContent(idx)
            }
        }
    }
}
