/*
 * Downloads a series' info from the player API and groups its episodes into a map from season
 * number to episode list. Each episode is first gathered into a plain map and then passed to
 * CommonUtils.parseEpisodeInfo, whose result is stored. A non-success status, an empty body or any
 * exception gives an empty map.
 */
package app.iptv

import android.util.Log
import app.util.CommonUtils
import okhttp3.Request
import org.json.JSONObject

class SeriesEpisodesFetcher(
    val baseUrl: String,
    val username: String,
    val password: String,
    val seriesId: Int
) {
    suspend fun fetch(): Map<Int, List<Any>> {
        // The URL is built by direct string interpolation rather than through
        // XtreamParser.buildPlayerApiUrl.
        val url = "$baseUrl/player_api.php?username=$username&password=$password&action=get_series_info&series_id=$seriesId"

        return try {
            val request = Request.Builder().url(url).build()
            val response = XtreamParser.httpClient.newCall(request).execute()
            val body = response.body?.string()

            if (response.isSuccessful && !body.isNullOrEmpty()) {
                val jsonRoot = JSONObject(body)
                val episodesObj = jsonRoot.optJSONObject("episodes")
                // LinkedHashMap keeps seasons in the order the JSON object's keys() returns them.
                val seasons = LinkedHashMap<Int, List<Any>>()

                episodesObj?.keys()?.forEach { seasonKey ->
                    val seasonInt = seasonKey.toIntOrNull() ?: return@forEach
                    // If a season's value is not an array, getJSONArray throws and the outer catch
                    // discards every season and returns an empty map.
                    val arr = episodesObj.getJSONArray(seasonKey)

                    val episodeList = ArrayList<Any>()
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        // A missing container_extension defaults to "mp4", and missing id or
                        // episode_num become 0. When "info" is absent, both duration and
                        // movie_image are null.
                        val map = mapOf(
                            "title" to obj.optString("title"),
                            "container_extension" to obj.optString("container_extension", "mp4"),
                            "id" to obj.optInt("id"),
                            "episode_num" to obj.optInt("episode_num"),
                            "info" to mapOf(
                                "duration" to obj.optJSONObject("info")?.optString("duration"),
                                "movie_image" to obj.optJSONObject("info")?.optString("movie_image")
                            )
                        )
                        episodeList.add(CommonUtils.parseEpisodeInfo(map))
                    }

                    seasons[seasonInt] = episodeList
                }
                seasons
            } else emptyMap()
        } catch (e: Exception) {
            Log.e("IPTVContent", "Episodes load failed: ${e.message}")
            emptyMap()
        }
    }
}
