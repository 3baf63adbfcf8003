package app.account

import app.network.XtreamLoginTask
import g1.n_2
import org.json.JSONObject
import ui.input.formatTimestamp
import v8.w_2

class XtreamLoginCoroutine(
    private val server: String,
    private val user: String,
    private val pass: String,
    private val repository: XtreamRepository,
    private val playlistName: String,
    private val playlistService: AccountViewModel
) {
    /**
     * Returns true only if every step succeeds. Any exception is logged and yields false.
     */
    suspend fun login(): Boolean {
        return try {
            // Support alias credentials: fetch actual credentials from IPTV API
            var resolvedServer = server
            var resolvedUser = user
            var resolvedPass = pass
            var originalCode: String? = null
            if (s8.p_2.n0(server, "provider", true) ||
                s8.p_2.n0(server, "provider.example", true)) {
                // If the IPTV lookup returns null, the typed credentials are used unchanged.
                val json = repository.fetchIptvInfo(user, pass)
                if (json != null) {
                    // A missing key throws JSONException, and the login then returns false.
                    val info = json.getJSONObject("iptv")
                    // The typed username is kept as code only when alias resolution succeeded.
                    // Otherwise code stays null.
                    originalCode = user
                    resolvedServer = info.getString("server_url")
                    resolvedUser = info.getString("server_username")
                    resolvedPass = info.getString("server_password")
                }
            }
            if (s8.p_2.n0(resolvedServer, "relay", true))
                resolvedServer = "https://relay.example"
            val loginResult = w_2.y(c9.d_2.f, XtreamLoginTask(resolvedServer, resolvedUser, resolvedPass, null))
            // A result that is not a JSONObject throws here and counts as failure.
            val json = loginResult as JSONObject
            val userInfo = json.optJSONObject("user_info")
            // optString gives "" for a missing key, so "Never" applies only when user_info itself
            // is absent.
            val expiresIn = userInfo?.optString("status") ?: "Never"
            val expiredAt = userInfo?.optString("exp_date") ?: ""
            val expiresAt = formatTimestamp(expiredAt)

            // Credentials are saved before the account is added. A later failure leaves them
            // saved.
            n_2.v(
                repository.settings,
                SaveServerLoginAction("xtream", playlistName, resolvedServer, resolvedUser, resolvedPass, null)
            )

            playlistService.addAccount(
                playlistType = "xtream",
                playlistName = playlistName,
                server = resolvedServer,
                expiredIn = expiresIn,
                username = resolvedUser,
                password = resolvedPass,
                expiredDate = expiresAt,
                code = originalCode
            )

            repository.loggedIn.l(null, true)

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // Runs on success and failure alike, so loading never stays stuck at true.
            repository.loading.l(null, false)
        }
    }
}
