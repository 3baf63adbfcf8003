package app.player

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.account.UpdateInfo
import app.account.UpdateViewModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/** The update check that the app's start and the version screen run. */
fun checkForUpdates(updateViewModel: UpdateViewModel?) = UpdateCheck(updateViewModel!!).run()

/**
 * Self-update check. Fetches the JSON descriptor at [UPDATE_ENDPOINT] and, if it
 * announces a version code above [CURRENT_VERSION_CODE], publishes it on the view model.
 */
internal class UpdateCheck(
    private val vm: UpdateViewModel,
) {
    fun run() {
        // The blocking network read runs on the IO dispatcher. It belongs to the view model's
        // scope, so the check is cancelled when the view model is cleared.
        vm.viewModelScope.launch(Dispatchers.IO) {
            var http: HttpURLConnection? = null
            try {
                http = (URL(UPDATE_ENDPOINT).openConnection() as HttpURLConnection).apply {
                    requestMethod = "GET"
                    connectTimeout = 5000
                    readTimeout = 5000
                }
                http.inputStream.use { input ->
                    val raw = BufferedReader(InputStreamReader(input, Charsets.UTF_8), DEFAULT_BUFFER_SIZE).readText()
                    val descriptor = JSONObject(raw)
                    // getInt throws if the key is missing or not a number. The exception is caught
                    // below and neither flow changes.
                    val code = descriptor.getInt("latestVersionCode")
                    // Only a strictly higher code counts as an update. With CURRENT_VERSION_CODE
                    // 128, a descriptor code of 128 means up to date and 129 means update.
                    if (code > CURRENT_VERSION_CODE) {
                        vm.updatingFlow.value = true
                        vm.updateInfoFlow.value = UpdateInfo(
                            versionCode = code,
                            versionName = descriptor.getString("latestVersionName"),
                            apkUrl = descriptor.getString("apkUrl"),
                            changelog = descriptor.optString("changelog", ""),
                        )
                    } else {
                        vm.updatingFlow.value = false
                    }
                }
            } catch (t: Exception) {
                Log.e("UpdateVM", "Update check failed", t)
            } finally {
                // This also runs when opening or parsing fails. http stays null if openConnection
                // threw, hence the safe call.
                http?.disconnect()
            }
        }
    }

    private companion object {
        // The host is a setting (system property joytv.host.updates) so runs can point it at a local server.
        val UPDATE_ENDPOINT: String get() = System.getProperty("joytv.host.updates", "https://updates.example") + "/api/update.json"
        const val CURRENT_VERSION_CODE = 128
    }
}
