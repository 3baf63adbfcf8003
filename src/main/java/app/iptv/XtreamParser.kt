/*
 * Builds Xtream player_api URLs and converts already-downloaded JSON arrays into the app's model
 * lists for live channels, movies, series and their categories. It holds the single OkHttpClient
 * that callers such as FetchVodCategories use for their requests. Each parser walks its array by
 * index, skips entries that are not JSON objects, and reads fields with opt methods, so missing
 * keys become defaults rather than exceptions. The functions keep no state between calls and can
 * be called in any order.
 */
package app.iptv

import models.Category
import models.CategoryMapper
import models.LiveCategoryModel
import models.LiveModel
import models.MovieCategoryModel
import models.MovieModel
import models.SeriesModel
import models.VodMapper
import okhttp3.OkHttpClient
import org.json.JSONArray

object XtreamParser {

    /**
     * Created once with default settings; every caller that reads it gets this same instance.
     */
    val httpClient: OkHttpClient = OkHttpClient()

    /** Build Xtream player_api URL */
    fun buildPlayerApiUrl(
        baseUrl: String,
        username: String,
        password: String,
        action: String
    ): String {
        val cleanBase = baseUrl.removeSuffix("/")
        return "$cleanBase/player_api.php?username=$username&password=$password&action=$action"
    }

    /** Parse Live Channels */
    fun parseLiveChannels(channelsArray: JSONArray): ArrayList<LiveModel> {
        val list = ArrayList<LiveModel>()
        for (i in 0 until channelsArray.length()) {
            // Entries that are not objects, such as nulls or numbers, are skipped, so the result
            // can be shorter than the input array.
            val obj = channelsArray.optJSONObject(i) ?: continue

            var streamIcon = obj.optString("stream_icon", "")
            if (streamIcon.isNotEmpty() && !streamIcon.startsWith("http")) {
                streamIcon = "http://$streamIcon"
            }

            // The stream_id text is stored in streamUrl as it is. name defaults to "Unknown", and
            // accountId is null unless account_id is a JSON string.
            list.add(
                LiveModel(
                    name = obj.optString("name", "Unknown"),
                    streamUrl = obj.optString("stream_id", ""),
                    streamType = obj.optString("stream_type", ""),
                    iconUrl = streamIcon,
                    favoriteStreamUrl = obj.optString("favorite_stream_url"),
                    // A JSON null (LiveModel.toJson writes one for a missing value) is read as
                    // empty, not as the text "null".
                    directSource = (obj.opt("direct_source") as? String).orEmpty(),
                    httpReferrer = (obj.opt("http_referrer") as? String).orEmpty(),
                    accountId = obj.opt("account_id") as? String,
                    nowPlaying  = obj.optString("now_playing", ""),
                    nextPlaying  = obj.optString("next_playing", "")
                )
            )
        }
        // The list keeps the order of the input array.
        return list
    }

    /** Parse Live Categories */
    fun parseLiveCategories(catsArray: JSONArray): ArrayList<LiveCategoryModel> {
        val out = ArrayList<LiveCategoryModel>()
        for (i in 0 until catsArray.length()) {
            val obj = catsArray.optJSONObject(i) ?: continue
            // optString gives "" for a missing key, so both category fields come out as "" rather
            // than null when absent.
            val mapped = mapOf(
                "category_id" to obj.optString("category_id"),
                "category_name" to obj.optString("category_name")
            )

            out.add(
                LiveCategoryModel(
                    categoryId = mapped["category_id"]?.toString() ?: "",
                    categoryName = mapped["category_name"]?.toString() ?: ""
                )
            )
        }
        return out
    }

    /** Parse VOD Streams & Movies */
    fun parseVodStreams(
        vodArray: JSONArray,
        baseUrl: String,
        username: String,
        password: String
    ): ArrayList<MovieModel> {
        val list = ArrayList<MovieModel>()
        for (i in 0 until vodArray.length()) {
            val obj = vodArray.optJSONObject(i) ?: continue

            val streamUrl = baseUrl.removeSuffix("/") +
                    "/movie/" + username + "/" + password + "/" +
                    obj.optString("stream_id") + "." + obj.optString("container_extension")

            list.add(
                MovieModel(
                    name = obj.optString("name"),
                    streamId = obj.optString("stream_id"),
                    streamIcon = obj.optString("stream_icon"),
                    containerExtension = obj.optString("container_extension"),
                    streamUrl = streamUrl
                )
            )
        }
        return list
    }

    /** Parse VOD Categories */
    fun parseVodCategories(catsArray: JSONArray): ArrayList<MovieCategoryModel> {
        val out = ArrayList<MovieCategoryModel>()
        for (i in 0 until catsArray.length()) {
            val obj = catsArray.optJSONObject(i) ?: continue
            // Same field handling as parseLiveCategories, but producing movie categories.
            val mapped = mapOf(
                "category_id" to obj.optString("category_id"),
                "category_name" to obj.optString("category_name")
            )

            out.add(
                MovieCategoryModel(
                    categoryId = mapped["category_id"]?.toString() ?: "",
                    categoryName = mapped["category_name"]?.toString() ?: ""
                )
            )
        }
        return out
    }

    /** Parse Series */
    fun parseSeriesItems(jsonArray: JSONArray): ArrayList<SeriesModel> {
        val list = ArrayList<SeriesModel>()

        for (i in 0 until jsonArray.length()) {
            val obj = jsonArray.optJSONObject(i) ?: continue

            // series_id falls back to 0 when it is missing or not numeric. The details are
            // optional: a missing one gives "", so an incomplete item is still listed.
            val data: Map<String, Any?> = mapOf(
                "name" to obj.optString("name"),
                "series_id" to obj.optInt("series_id"),
                "cover" to obj.optString("cover", ""),
                "account_id" to null,
                "plot" to obj.optString("plot"),
                "cast" to obj.optString("cast"),
                "director" to obj.optString("director"),
                "genre" to obj.optString("genre"),
                "releaseDate" to obj.optString("releaseDate"),
                "rating_5based" to obj.optString("rating_5based"),
                "youtube_trailer" to obj.optString("youtube_trailer")
            )

            // The intermediate map, with account_id always null, goes to VodMapper.parseVod, whose
            // SeriesModel result is appended in input order.
            list.add(VodMapper.parseVod(data))
        }

        return list
    }

    /** Parse Series Categories */
    fun parseSeriesCategories(catsArray: JSONArray): ArrayList<Category> {
        val out = ArrayList<Category>()
        for (i in 0 until catsArray.length()) {
            val obj = catsArray.optJSONObject(i) ?: continue
            // Series categories go through CategoryMapper.parseCategory with the same two keys,
            // each read as "" when missing.
            out.add(
                CategoryMapper.parseCategory(
                    mapOf(
                        "category_id" to obj.optString("category_id"),
                        "category_name" to obj.optString("category_name")
                    )
                )
            )
        }
        return out
    }
}
