/*
 * Click action with two modes picked by the constructor. Mode 0 builds a FavoriteItem for a live
 * channel of an account and hands it to LiveChannelViewModel.openChannel. Mode 1 closes a dialog,
 * starts an account switch in the view model's scope if an account is given, and navigates to the
 * "switchAccount" route. The untyped fields are reused between modes and cast back in invoke.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import kotlinx.coroutines.launch
import models.FavoriteItem
import models.IPTVAccount
import models.LiveModel
import util.buildStreamUrl
import app.account.LiveChannelViewModel
import app.account.StateViewModel
import viewmodel.SwitchAccountTask

class AccountSwitchAction : () -> Unit {
    /**
     * Only 0 is tested; the other constructor's 1, like any nonzero value, takes the else branch.
     */
    private val kind: Int
    private val owner: Any?
    private val account: IPTVAccount?
    private val extra: Any?
    private val target: Any?

    constructor(viewModel: StateViewModel, account: IPTVAccount?, navController: NavController, dialogState: MutableState<Boolean>) {
        // Fields are laid out for the else branch: view model in owner, NavController in extra,
        // dialog state in target.
        kind = 1
        owner = viewModel
        this.account = account
        extra = navController
        target = dialogState
    }

    constructor(account: IPTVAccount?, channel: LiveModel, type: String, viewModel: LiveChannelViewModel) {
        // Mode 0 keeps the channel in owner, the type string in extra and the view model in
        // target.
        kind = 0
        this.account = account
        owner = channel
        extra = type
        target = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val channel = owner as LiveModel
                val type = extra as String
                val viewModel = target as LiveChannelViewModel
                // Mode 0 requires a non-null account. A null one throws NullPointerException
                // before any URL is built.
                val account = account!!
                // The stream URL is derived from the account, the channel and the type string
                // passed at construction.
                val streamUrl = buildStreamUrl(account, channel, type)
                // A null httpReferrer is stored as an empty string, and the item is tagged
                // "live" under the account's id.
                val favoriteItem = FavoriteItem(
                    streamUrl = streamUrl,
                    streamId = null,
                    name = channel.name,
                    logoUrl = channel.iconUrl,
                    httpReferrer = channel.httpReferrer ?: "",
                    accountId = account.id,
                    type = "live"
                )
                // The favorite is built here but not stored by this class; the view model receives
                // it.
                viewModel.openChannel(favoriteItem)
            }
            else -> {
                val viewModel = owner as StateViewModel
                val navController = extra as NavController
                (target as MutableState<Boolean>).value = false
                // The dialog is already closed here. The switch task is launched and not awaited,
                // so navigation below runs at once, and it still runs when the account is null.
                val account = account
                if (account != null) {
                    viewModel.viewModelScope.launch(block = SwitchAccountTask(viewModel, account))
                }
                // ActionDispatcher3 with code 19 supplies the NavOptions applied to the
                // "switchAccount" navigation.
                val options = ActionDispatcher3(19) as NavOptionsBuilder.() -> Unit
                navController.navigate("switchAccount", navOptions(options))
            }
        }
    }
}
