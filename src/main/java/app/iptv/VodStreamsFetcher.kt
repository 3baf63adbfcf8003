/*
 * Downloads the movie streams of one VOD category from the player API and maps each JSON object to
 * a MovieModel. Each model carries a direct playback URL built from the base URL, the credentials,
 * the stream id and the container extension. Any failed status, an empty or non-array body, or an
 * exception is logged, and the call returns an empty list.
 */
package app.iptv

import android.util.Log
import models.MovieModel
import okhttp3.Request
import org.json.JSONArray

class VodStreamsFetcher(
    val baseUrl: String,
    val username: String,
    val password: String,
    val categoryId: String,
) {
    suspend fun fetch(): List<MovieModel> {
        // The category_id parameter reaches the request inside the action string passed to
        // buildPlayerApiUrl.
        val action = "get_vod_streams&category_id=$categoryId"
        val url = XtreamParser.buildPlayerApiUrl(baseUrl, username, password, action)

        return try {
            val request = Request.Builder()
                .url(url)
                .header("Accept-Encoding", "identity")
                .build()

            XtreamParser.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.e("IPTVContent", "HTTP error: ${response.code}")
                    return emptyList()
                }

                val body = response.body?.string()?.trim()

                if (body.isNullOrEmpty() || !body.startsWith("[")) {
                    Log.e("IPTVContent", "Unexpected movie response: ${body?.take(200)}")
                    return emptyList()
                }

                val arr = JSONArray(body)
                (0 until arr.length()).map { i ->
                    val obj = arr.getJSONObject(i)

                    // With baseUrl "X/", user "u", password "p", stream_id "12" and extension
                    // "mkv", the URL becomes "X/movie/u/p/12.mkv". removeSuffix keeps a trailing
                    // slash on the base from doubling.
                    MovieModel(
                        obj.optString("name"),
                        obj.optString("stream_id"),
                        obj.optString("stream_icon"),
                        obj.optString("container_extension"),
                        baseUrl.removeSuffix("/") +
                                "/movie/$username/$password/${obj.optString("stream_id")}.${obj.optString("container_extension")}",
                        null
                    )
                }
            }

        } catch (e: Exception) {
            Log.e("IPTVContent", "Movies load failed: ${e.message}", e)
            emptyList()
        }
    }
}
