/*
 * Draws one of two small pieces of channel UI, chosen by kind. One is a favourite heart whose fill
 * shows whether the channel is in the collected favourites list. The other is a surface whose
 * click runs an account action. Any other kind draws nothing.
 */
package app.player

import app.account.LiveChannelViewModel
import androidx.navigation.NavController
import app.account.StateViewModel
import util.buildStreamUrl
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.collectAsState
import models.IPTVAccount
import models.LiveModel

/**
 * The kind value picks the branch, and each branch reads the four fields as different types. Kind
 * 0 treats them as view model, account, channel and group name. Kind 1 treats them as action
 * target, account, nav controller and state.
 */
class PlayerOverlayLambda(
    val repository: Any,
    val playlist: Any,
    val channel: Any,
    val groupName: Any,
    val kind: Int
) {

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val favoritesState = (repository as LiveChannelViewModel).channelsSource.collectAsState()
                val account = playlist as IPTVAccount
                val liveChannel = channel as LiveModel
                val group = groupName as String
                // A channel counts as a favourite when any stored entry's streamUrl equals the URL
                // built from account, channel and group, so the filled and outline icons switch as
                // that list's flow emits.
                val isFavorite = favoritesState.value.any {
                    it.streamUrl == buildStreamUrl(account, liveChannel, group)
                }
                if (isFavorite) {
                    Icon(Icons.Filled.Favorite, contentDescription = "Favorite", tint = Color.Red)
                } else {
                    Icon(Icons.Filled.FavoriteBorder, contentDescription = "Favorite", tint = Color.Red)
                }
            }

            1 -> {
                val navController = channel as NavController
                // The click action is remembered per view model, account and nav controller. The
                // state passed as the fourth field is not a key, so a new state object alone keeps
                // the old action.
                val onClick = remember(repository, playlist, navController) {
                    AccountSwitchAction(repository as StateViewModel, playlist as IPTVAccount, navController, groupName as MutableState<Boolean>)
                }
                Surface(
                    onClick = onClick,
                    content = {},
                )
            }

            else -> {
            }
        }
    }
}
