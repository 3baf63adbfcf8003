package app.player

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import app.account.LiveChannelViewModel
import app.account.LiveViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.IPTVAccount
import models.LiveModel

class ChannelListLambda(
    val channels: List<LiveModel>,
    val viewModel: LiveViewModel,
    val focusRequesters: SnapshotStateList<FocusRequester>,
    val favoriteIds: List<*>,
    val coroutineScope: CoroutineScope,
    val account: IPTVAccount,
    val navController: NavController,
    val streamFormat: String,
    val hasFocus: MutableState<Boolean>,
    val isPressed: MutableState<Boolean>,
    val isScrolling: MutableState<Boolean>,
    val context: Context
) {

    /**
     * Only the row index is used. It must be below both the channels size and the
     * focusRequesters size, or indexing throws.
     */
    @Composable
    operator fun invoke(index: Int) {
        val channel = channels[index]
        // The border marks the current channel only while this screen has no focus and nothing is
        // pressed.
        val modifier = if (viewModel.getCount() == index && !hasFocus.value && !isPressed.value) {
            Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(12))
        } else {
            Modifier
        }
        val focusedModifier = Modifier
            .fillMaxWidth()
            .then(modifier)
            .focusRequester(focusRequesters[index])
        val onFocusChanged = remember(viewModel, index, channel) {
            ItemSelectLambda(viewModel, index, channel)
        }
        // isScrolling is not a key. The same state object is passed, so the action reads its live
        // value. The click stores the row as the count the player starts from, then opens the
        // player by the URL rule of SuspendTask 1.
        val onClick = remember(channel, favoriteIds, viewModel, coroutineScope, account, navController, streamFormat, index) {
            {
                viewModel.setCount(index)
                coroutineScope.launch { SuspendTask(account, navController, channel, streamFormat, 1)(this) }
                Unit
            }
        }
        // focusable comes after clickable so the row can take focus and respond to clicks.
        ListItem(
            headlineContent = { Text(channel.name) },
            modifier = focusedModifier
                .onFocusChanged(onFocusChanged)
                .clickable(onClick = onClick)
                .focusable()
                .padding(vertical = 6.dp),
            leadingContent = { app.ui.ChannelLogo(context, channel) },
            // The heart marks or unmarks the channel as a favourite of this account.
            trailingContent = {
                val favorites: LiveChannelViewModel = viewModel()
                IconButton(onClick = remember(account, channel, streamFormat, favorites) {
                    AccountSwitchAction(account, channel, streamFormat, favorites)
                }) {
                    PlayerOverlayLambda(favorites, account, channel, streamFormat, 0)()
                }
            }
        )
        HorizontalDivider()
    }
}
