/*
 * Describes one series with a required name, id and cover plus optional metadata, and builds an
 * org.json object from it by hand.
 */
package models

import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class SeriesModel(
    val name: String,
    val seriesId: Int,
    val cover: String,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val rating5based: String? = null,
    val youtubeTrailer: String? = null,
    val accountId: String? = null
) {
    /**
     * Keys are spelled out here rather than taken from the property names: most are snake_case,
     * such as series_id, but releaseDate keeps the property's spelling.
     */
    fun toJson(): JSONObject{
        // Null optional fields are still passed in the map.
        return JSONObject(mapOf(
            "name" to name ,
            "series_id" to seriesId ,
            "cover" to cover ,
            "account_id" to accountId,
            "plot" to plot,
            "cast" to cast,
            "director" to director,
            "genre" to genre,
            "releaseDate" to releaseDate,
            "rating_5based" to rating5based,
            "youtube_trailer" to youtubeTrailer
        ))
    }
}
