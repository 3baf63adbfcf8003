package models

import kotlinx.serialization.Serializable
import org.json.JSONArray
import org.json.JSONObject

@Serializable
data class LiveModel(
    val name: String,
    val streamUrl: String,
    val streamType: String = "",
    val iconUrl: String = "",
    val favoriteStreamUrl: String = "",
    val directSource: String? = null,
    val httpReferrer: String? = null,  // From http_referrer, or from stream_headers when that is empty
    val accountId: String? = null,
    val nowPlaying: String = "",
    val nextPlaying: String = ""
) {

    /**
     * streamUrl is written under "stream_id", which is the key fromMap reads it back from, so a
     * round trip keeps it.
     */
    fun toJson(): JSONObject =
        JSONObject(
            mapOf(
                "name" to name,
                "stream_id" to streamUrl,
                "stream_type" to streamType,
                "stream_icon" to iconUrl,
                "favorite_stream_url" to favoriteStreamUrl,
                "direct_source" to directSource,
                "http_referrer" to httpReferrer,
                "account_id" to accountId,
                "now_playing" to nowPlaying,
                "next_playing" to nextPlaying
            )
        )

    companion object {

        fun fromMap(map: Map<String, Any?>): LiveModel {

            // Get stream_icon and ensure it has http:// prefix
            var iconUrl = map["stream_icon"] as? String ?: ""
            if (iconUrl.isNotEmpty() && !iconUrl.startsWith("http")) {
                iconUrl = "http://$iconUrl"
            }

            // Get http_referrer
            var referrer = map["http_referrer"] as? String ?: ""

            // If http_referrer is empty/null, check stream_headers
            if (referrer.isEmpty() || referrer == "") {
                // stream_headers is only consulted when http_referrer is missing, non-string or
                // empty. Inside the headers the key is hyphenated: "http-referrer".
                val headers = map["stream_headers"]

                // This when has no else branch, so a null or any other header type leaves referrer
                // empty.
                when (headers) {
                    is Map<*, *> -> {
                        val mapHeaders = headers as? Map<String, Any>
                        // A missing or non-string "http-referrer" value gives null here, which
                        // keeps the empty referrer.
                        val foundReferrer = mapHeaders?.get("http-referrer") as? String
                        if (!foundReferrer.isNullOrEmpty()) {
                            referrer = foundReferrer
                        }
                    }

                    is JSONObject -> {
                        val foundReferrer = headers.optString("http-referrer", "")
                        if (foundReferrer.isNotEmpty()) {
                            referrer = foundReferrer
                        }
                    }

                    is JSONArray -> {
                        // Only the first array element is checked. If that element is not an
                        // object, optJSONObject gives null and referrer stays unchanged.
                        if (headers.length() > 0) {
                            val firstItem = headers.optJSONObject(0)
                            val foundReferrer = firstItem?.optString("http-referrer", "")
                            if (!foundReferrer.isNullOrEmpty()) {
                                referrer = foundReferrer
                            }
                        }
                    }

                    is String -> {
                        if (headers.isNotEmpty()) {
                            try {
                                // The string is parsed as JSON object text. A parse failure is
                                // caught below, so bad header text just yields no referrer.
                                val headerJson = org.json.JSONObject(headers)
                                val foundReferrer = headerJson.optString("http-referrer", "")
                                if (foundReferrer.isNotEmpty()) {
                                    referrer = foundReferrer
                                }
                            } catch (e: Exception) {
                                // Invalid JSON string, ignore
                            }
                        }
                    }
                }
            }

            // httpReferrer is an empty string rather than null when nothing was found. A missing
            // name becomes "Unknown". stream_id goes through toString, so a numeric 123 becomes
            // "123", and a missing id becomes "".
            return LiveModel(
                name = map["name"] as? String ?: "Unknown",
                streamUrl = map["stream_id"]?.toString().orEmpty(),
                streamType = map["stream_type"] as? String ?: "",
                iconUrl = iconUrl,
                favoriteStreamUrl = map["favorite_stream_url"] as? String ?: "",
                directSource = map["direct_source"] as? String,
                httpReferrer = referrer,
                accountId = map["account_id"] as? String,
                nowPlaying = map["now_playing"] as? String ?: "",
                nextPlaying = map["next_playing"] as? String ?: ""
            )
        }

    }

}
