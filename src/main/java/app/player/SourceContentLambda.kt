/*
 * Draws the body of a list screen: a centred spinner while isLoading is true, otherwise a black
 * full-size LazyColumn whose items come from a LazyListContent built from the stream, account and
 * view model inputs.
 */
package app.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import app.account.ListFilterViewModel
import app.account.LiveChannelViewModel
import models.IPTVAccount

/**
 * visible and focusRequesters are passed on to LazyListContent as they are.
 */
class SourceContentLambda(
    val value: String,
    val streamUrl: String,
    val account: IPTVAccount?,
    val streamViewModel: LiveChannelViewModel,
    val streamId: Int,
    val accountViewModel: ListFilterViewModel,
    val navController: NavController,
    val isLoading: MutableState<Boolean>,
    val visible: MutableState<Map<*, *>>,
    val focusRequesters: SnapshotStateList<Any>
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Toggling isLoading swaps the spinner and the list, so the list leaves composition and
        // its remembered content is dropped while loading.
        if (isLoading.value) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        } else {
            // Keyed on the inputs that change what is listed. visible and focusRequesters are not
            // keys, so the cached content keeps the instances it was first given even if the
            // caller passes new ones.
            val content = remember(
                padding, value, streamUrl, account, streamViewModel, streamId, accountViewModel, navController
            ) {
                LazyListContent(
                    padding,
                    value,
                    streamUrl,
                    accountViewModel,
                    account,
                    streamViewModel,
                    streamId,
                    visible,
                    navController,
                    focusRequesters
                )
            }
            // The content parameter requires LazyListContent to be a LazyListScope.() -> Unit.
            LazyColumn(
                modifier = Modifier.fillMaxSize().background(Color.Black),
                content = content
            )
        }
    }
}
