/*
 * Runs one of three tasks, chosen by mode, on the untyped input and target fields. Mode 0 starts
 * an episode on an ExoPlayer. Mode 1 toggles a favorite through the live-channel repository. Any
 * other mode selects an account: it persists the id, fetches server info on IO for Xtream accounts
 * and rebuilds the account with the fetched status and expiration. The shown branches never read
 * run's receiver.
 */
package app.player

import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.account.AccountReplacer
import app.account.LiveChannelViewModel
import app.account.PrefKeys
import app.account.StateViewModel
import app.iptv.ServerInfoFetcher
import ui.input.formatTimestamp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.IPTVAccount
import org.json.JSONObject

// Runs one of several suspend blocks, chosen by mode, over the captured input and target.
// Blocks that take a receiver (scope, collector, channel) get it through run's parameter.
internal class SuspendTaskRunner(
    private val mode: Int,
    private var input: Any?,
    private var target: Any?,
    private var step: Int
) {
    /**
     * The casts depend on mode, so a mode paired with the wrong input or target types throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(receiver: Any?): Any? {
        when (mode) {
            0 -> {
                val exo = target as ExoPlayer
                val account = input as IPTVAccount?
                val episodeId = step
                // The type match ignores case, and a null account gives false. For example, type
                // "XTREAM", username u, password p and step 42 give "{url}/movie/u/p/42.mp4",
                // while any other type plays "42".
                val path = if (account?.type.equals(
                        "xtream",
                        true
                    )
                ) "${account?.url}/movie/${account?.username}/${account?.password}/$episodeId.mp4" else episodeId.toString()
                // setMediaItem replaces the current item, prepare loads it and playWhenReady
                // starts playback once it is ready.
                exo.setMediaItem(MediaItem.fromUri(path))
                exo.prepare()
                exo.playWhenReady = true
                return Unit
            }

            1 -> {
                val viewModel = input as LiveChannelViewModel
                // target must be a FavoriteItem.
                viewModel.repository.toggleFavorite(target as models.FavoriteItem)
                return Unit
            }

            else -> {
                // Mode 2 and any other unknown mode fall through to account selection.
                val account = input as IPTVAccount
                val state = target as StateViewModel
                // The id is stored before any network call, so it is kept even if the fetch
                // throws.
                state.dataStore.edit { it[PrefKeys.lastAccountId] = account.id }
                // This comparison is case-sensitive, unlike mode 0.
                if (account.type != "xtream") {
                    state.currentAccount.value = account
                } else {
                    // The fetcher block runs on Dispatchers.IO, and a result that is not a
                    // JSONObject fails the cast.
                    val response = withContext(
                        Dispatchers.IO,
                        ServerInfoFetcher(account.url, account.username, account.password, null) as suspend CoroutineScope.() -> Any?
                    ) as JSONObject
                    val userInfo: JSONObject? = response.optJSONObject("user_info")
                    // Without user_info the status becomes "Never" and the expiration is formatted
                    // from an empty string.
                    val status = userInfo?.optString("status") ?: "Never"
                    val expiration = formatTimestamp(userInfo?.optString("exp_date") ?: "")
                    Log.e("STATE", "Status = $status")
                    Log.e("STATE", "Expiration = $expiration")

                    // All fields are copied and then only status and expiration are overwritten.
                    // Null id, name and url become "", and a null type becomes "m3u".
                    val fields = mapOf(
                        "id" to account.id,
                        "name" to account.name,
                        "type" to account.type,
                        "url" to account.url,
                        "status" to account.status,
                        "username" to account.username,
                        "password" to account.password,
                        "expiration" to account.expiration,
                        "paikUsername" to account.paikUsername
                    ).toMutableMap()
                    fields["status"] = status
                    fields["expiration"] = expiration

                    val projected = IPTVAccount(
                        fields["id"]?.toString() ?: "",
                        fields["name"]?.toString() ?: "",
                        fields["type"]?.toString() ?: "m3u",
                        fields["url"]?.toString() ?: "",
                        fields["status"]?.toString(),
                        fields["username"]?.toString(),
                        fields["password"]?.toString(),
                        fields["expiration"]?.toString(),
                        fields["paikUsername"]?.toString()
                    )
                    // The replacement is launched without waiting, so the current account below is
                    // set before it may have finished.
                    state.viewModelScope.launch(block = AccountReplacer(state, projected))
                    state.currentAccount.value = projected
                }
                // Flipping refreshTrigger always changes its value, so observers react on every
                // selection.
                state.ready.value = true
                state.refreshTrigger.value = !state.refreshTrigger.value
                return Unit
            }
        }
    }
}

/** Makes [account] the current one (mode 2): stores its id and, for Xtream, refreshes its status. */
fun SelectAccountTask(viewModel: StateViewModel, account: IPTVAccount): suspend CoroutineScope.() -> Unit = {
    SuspendTaskRunner(2, account, viewModel, 0).run(this)
}
