/*
 * Logs in to an Xtream server: it resolves alias hosts and credentials, fetches the server's user
 * info on the IO dispatcher, saves the login to preferences, adds the account and sets loggedIn.
 * Any exception ends in false, and loading is cleared in every case.
 */
package app.account

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.iptv.ServerInfoFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ui.input.formatTimestamp

class XtreamLoginCoroutine(
    private val server: String,
    private val user: String,
    private val pass: String,
    private val repository: XtreamRepository,
    private val playlistName: String,
    private val accountViewModel: AccountViewModel
) {
    suspend fun login(): Boolean {
        return try {
            // Support alias credentials: fetch actual credentials from IPTV API
            var resolvedServer = server
            var resolvedUser = user
            var resolvedPass = pass
            var originalCode: String? = null
            // Host names are compared ignoring case. If the API reply is null, the typed
            // credentials are kept and originalCode stays null.
            if (server.equals("provider", true) ||
                server.equals("provider.example", true)) {
                val json = withContext(Dispatchers.IO) { repository.fetchIptvInfo(user, pass) }
                if (json != null) {
                    // A reply without the "iptv" object, or missing one of its strings, throws
                    // here, so login returns false.
                    val info = json.getJSONObject("iptv")
                    originalCode = user
                    resolvedServer = info.getString("server_url")
                    resolvedUser = info.getString("server_username")
                    resolvedPass = info.getString("server_password")
                }
            }
            if (resolvedServer.equals("relay", true))
                resolvedServer = System.getProperty("joytv.host.relay", "https://relay.example")
            @Suppress("UNCHECKED_CAST")
            val loginResult = withContext(Dispatchers.IO,
                ServerInfoFetcher(resolvedServer, resolvedUser, resolvedPass, null) as suspend CoroutineScope.() -> Any?)
            // A result that is not a JSONObject throws ClassCastException, which is caught below
            // as a failed login.
            val json = loginResult as JSONObject
            val userInfo = json.optJSONObject("user_info")
            // Only a missing user_info gives "Never". If user_info is present but has no status,
            // optString yields an empty string.
            val status = userInfo?.optString("status") ?: "Never"
            val expDate = userInfo?.optString("exp_date") ?: ""
            val expiresAt = formatTimestamp(expDate)

            // Credentials are saved before the account is added. If addAccount throws, the saved
            // login stays in preferences but loggedIn is not set.
            @Suppress("UNCHECKED_CAST")
            repository.settings.edit(
                SaveServerLoginAction("xtream", playlistName, resolvedServer, resolvedUser, resolvedPass, null)
                    as suspend (MutablePreferences) -> Unit
            )

            accountViewModel.addAccount(
                accountType = "xtream",
                name = playlistName,
                url = resolvedServer,
                status = status,
                userName = resolvedUser,
                password = resolvedPass,
                expireDate = expiresAt,
                paikUserName = originalCode
            )

            repository.loggedIn.value = true

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            repository.loading.value = false
        }
    }
}
