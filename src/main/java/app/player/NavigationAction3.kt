/*
 * Click action for series screens and account selection, with three modes. Mode 0 builds an
 * episode stream URL from an account and opens the player route for series. Mode 1 records the
 * chosen series in ListFilterViewModel and opens its details route. Any other mode starts an
 * account task in the view model's scope and then navigates to the dashboard without waiting for
 * it.
 */
package app.player

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import kotlinx.coroutines.launch
import models.EpisodeModel
import models.IPTVAccount
import models.SeriesModel
import app.account.ListFilterViewModel
import app.account.StateViewModel

class NavigationAction3 : () -> Unit {
    private val kind: Int
    private val extra: Any?
    private val item: Any?
    private val navigator: NavController

    /**
     * Fixes kind 2, so the else branch finds the view model in extra and the account in item.
     */
    constructor(viewModel: StateViewModel, account: IPTVAccount, navigator: NavController) {
        kind = 2
        extra = viewModel
        item = account
        this.navigator = navigator
    }

    /**
     * The caller picks kind 0 or 1. Any other value reaches the else branch, which needs a
     * StateViewModel and an IPTVAccount.
     */
    constructor(item: Any?, extra: Any?, navigator: NavController, kind: Int) {
        this.kind = kind
        this.item = item
        this.extra = extra
        this.navigator = navigator
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val selectedAccount = item as IPTVAccount?
                val baseUrl = selectedAccount?.url?.removeSuffix("/")
                val username = selectedAccount?.username
                val password = selectedAccount?.password
                val episode = extra as EpisodeModel
                // The whole URL, slashes and colons included, is percent-encoded, so it fits as a
                // single path segment after "player/".
                val playerUrl = Uri.encode("$baseUrl/series/$username/$password/${episode.id}.${episode.containerExtension}")
                this.navigator.navigate("player/$playerUrl?vmMode=series")
            }
            1 -> {
                val series = item as SeriesModel
                Log.e("SeriesListScreen", "Stream URL: ${series.cover}")
                (extra as ListFilterViewModel).selectedSeries.value = series
                // name and cover are encoded so slashes or spaces cannot break the route. seriesId
                // goes in as is.
                this.navigator.navigate(
                    "seriesDetails/${series.seriesId}/${Uri.encode(series.name)}/${Uri.encode(series.cover)}"
                )
            }
            else -> {
                val viewModel = extra as StateViewModel
                val account = item as IPTVAccount
                // The task is launched without waiting for it, so the dashboard opens before it
                // finishes.
                viewModel.viewModelScope.launch { SuspendTaskRunner(2, account, viewModel, 0).run(this) }
                // The builder receiver is handed to NavigationLambda with code 1 and this action's
                // NavController.
                val options: NavOptionsBuilder.() -> Unit = { NavigationLambda(1, this@NavigationAction3.navigator)(this) }
                this.navigator.navigate("dashboard", navOptions(options))
            }
        }
    }
}
