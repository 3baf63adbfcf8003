/*
 * Downloads the provider's movie category list over HTTP and turns it into MovieCategoryModel
 * items. On any failure it returns an empty list instead of throwing. The URL comes from
 * XtreamParser.buildPlayerApiUrl, and the request runs on XtreamParser's shared OkHttp client.
 */
package app.iptv

import android.util.Log
import models.MovieCategoryModel
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class FetchVodCategories(
    private val baseUrl: String,
    private val username: String,
    private val password: String
) {

    suspend operator fun invoke(): List<MovieCategoryModel> {
        val url = XtreamParser.buildPlayerApiUrl(baseUrl, username, password, "get_vod_categories")

        return try {
            val request = Request.Builder()
                .url(url)
                .header("Accept-Encoding", "identity")
                .build()

            // execute blocks until the reply arrives. use closes the response on every exit, and
            // because the lambda is inline, the returns inside it leave invoke itself with an
            // empty list.
            XtreamParser.httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Log.e("IPTVContent", "HTTP error: ${response.code}")
                    return emptyList()
                }

                // A body that is blank after trimming or does not start with "[" is logged (up to
                // 200 characters) and treated as no categories, so an error object never reaches
                // JSONArray.
                val body = response.body?.string()?.trim()
                if (body.isNullOrEmpty()) {
                    Log.e("IPTVContent", "Empty body")
                    return emptyList()
                }
                if (!body.startsWith("[")) {
                    Log.e("IPTVContent", "Unexpected response (not array): ${body.take(200)}")
                    return emptyList()
                }

                val arr = JSONArray(body)
                ArrayList<MovieCategoryModel>(arr.length()).apply {
                    for (i in 0 until arr.length()) {
                        val obj: JSONObject = arr.getJSONObject(i)
                        add(
                            MovieCategoryModel(
                                obj.optString("category_id"),
                                obj.optString("category_name")
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Network errors and malformed JSON both end up here and give an empty list.
            Log.e("IPTVContent", "Category load failed: ${e.message}", e)
            emptyList()
        }
    }
}
