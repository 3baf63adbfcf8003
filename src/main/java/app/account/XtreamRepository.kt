package app.account

import android.content.Context
import androidx.lifecycle.ViewModel
import app.storage.dataStore
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class XtreamRepository(context: Context) : ViewModel() {
    val settings = context.dataStore
    val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()
    val loggedIn = MutableStateFlow(false)
    val httpClient = OkHttpClient()

    /**
     * Posts the credentials to the IPTV API and returns its JSON reply,
     * or null when the request fails or is not successful.
     */
    fun fetchIptvInfo(username: String, password: String): JSONObject? {
        val form = FormBody.Builder()
            .add("username", username)
            .add("password", password)
            .build()
        val request = Request.Builder()
            .url(System.getProperty("joytv.host.provider", "https://api.provider.example") + "/api/iptv")
            .post(form)
            .build()
        return try {
            // execute() blocks until the reply arrives, so it must not run on the main thread.
            // use closes the response on every status, not only after a read body.
            httpClient.newCall(request).execute().use { response ->
                if (response. isSuccessful) {
                    // A null body becomes an empty JSON object. A body that is not valid JSON throws
                    // and yields null.
                    val body = response.body?.string() ?: "{}"
                    JSONObject(body)
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            // Network and parse errors both return null, so callers cannot tell them apart.
            null
        }
    }
}
