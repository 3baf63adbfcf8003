/*
 * Describes one movie stream entry that can be serialized and converted to a JSONObject with
 * snake_case keys. Only accountId is optional, and it defaults to null.
 */
package models

import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class MovieModel(
    val name: String,
    val streamId: String,
    val streamIcon: String,
    val containerExtension: String,
    val streamUrl: String,
    val accountId: String? = null

) {
    /**
     * Unlike LiveModel, streamId and streamUrl are written under separate keys, stream_id and
     * stream_url.
     */
    fun toJson(): JSONObject =
        JSONObject(
            mapOf(
                "name" to name,
                "stream_id" to streamId,
                "stream_icon" to streamIcon,
                "container_extension" to containerExtension,
                "stream_url" to streamUrl,
                "account_id" to accountId
            )
        )
}
