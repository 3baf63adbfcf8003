/*
 * Downloads the live-TV category list from the player API ("get_live_categories") and maps each
 * JSON object to a LiveCategoryModel. The URL and the shared HTTP client come from XtreamParser. A
 * non-success status, an empty body, a body that is not a JSON array, or any thrown exception is
 * logged, and the call returns an empty list.
 */
package app.iptv

import android.util.Log
import models.LiveCategoryModel
import okhttp3.Request
import org.json.JSONArray

class LiveCategoriesFetcher(
    val baseUrl: String,
    val username: String,
    val password: String,
) {
    /**
     * execute() blocks the calling thread, and marking the function suspend does not move that
     * work to another thread.
     */
    suspend fun fetch(): List<LiveCategoryModel> {
        val url = XtreamParser.buildPlayerApiUrl(baseUrl, username, password, "get_live_categories")

        return try {
            val request = Request.Builder()
                .url(url)
                .header("Accept-Encoding", "identity")
                .build()

            XtreamParser.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.e("IPTVContent", "HTTP error: ${response.code}")
                    // Because use is inline, this return exits fetch() itself, and the response is
                    // closed on the way out.
                    return emptyList()
                }

                val body = response.body?.string()?.trim()

                if (body.isNullOrEmpty()) {
                    Log.e("IPTVContent", "Empty body")
                    return emptyList()
                }

                // A JSON object body is turned away here, before JSONArray would throw on it.
                if (!body.startsWith("[")) {
                    Log.e("IPTVContent", "Unexpected response (not array): ${body.take(200)}")
                    return emptyList()
                }

                val arr = JSONArray(body)
                (0 until arr.length()).map { i ->
                    val obj = arr.getJSONObject(i)
                    // optString yields "" for a missing key, so incomplete entries still produce a
                    // model.
                    LiveCategoryModel(
                        categoryId = obj.optString("category_id"),
                        categoryName = obj.optString("category_name")
                    )
                }
            }

        } catch (e: Exception) {
            Log.e("IPTVContent", "Category load failed: ${e.message}", e)
            emptyList()
        }
    }

}
