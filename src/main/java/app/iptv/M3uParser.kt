/*
 * Turns M3U playlist text into LiveModel channel entries in a single pass over its lines. An
 * http-referrer directive is held until the next #EXTINF line and is then cleared. Each #EXTINF
 * line adds one entry. Its title and logo come from that line, and its URL comes from looking
 * ahead to the next line that is not a directive.
 */
package app.iptv

import android.util.Log
import models.LiveModel
import okhttp3.OkHttpClient

object M3uParser {
    val httpClient = OkHttpClient()

    fun parseM3u(content: String): ArrayList<LiveModel> {
        // Splitting on "\n" leaves "\r" on CRLF lines, and the trim below removes it.
        val lines = content.split("\n")
        val streams = ArrayList<LiveModel>()

        var currentTitle = ""
        var currentThumb = ""
        var currentUrl = ""
        var currentReferrer: String? = null

        for (i in lines.indices) {
            val line = lines[i].trim()

            when {
                // The referrer is applied only to the next #EXTINF entry. A referrer after the
                // last #EXTINF is never used.
                line.startsWith("#EXTVLCOPT:http-referrer=") -> {
                    currentReferrer = line.substringAfter("http-referrer=").trim()
                }

                line.startsWith("#EXTINF:") -> {
                    // Only a duration of -1 matches. For '#EXTINF:-1 tvg-logo="a.png",News' the
                    // title after the first comma is "News", and any other duration gives
                    // "Unknown".
                    val titleRegex = Regex("#EXTINF:-1.*?,(.*)")
                    val titleMatch = titleRegex.find(line)
                    currentTitle = titleMatch?.groupValues?.get(1)?.trim() ?: "Unknown"

                    val thumbRegex = Regex("tvg-logo=\"([^\"]+)\"")
                    val thumbMatch = thumbRegex.find(line)
                    currentThumb = thumbMatch?.groupValues?.get(1)?.trim() ?: ""

                    // The stream URL is the first non-empty line after #EXTINF that is not a directive
                    currentUrl = ""
                    // The lookahead does not advance i. When the outer loop reaches the URL line
                    // later, that line matches neither branch and is skipped.
                    for (j in i + 1 until lines.size) {
                        val nextLine = lines[j].trim()
                        if (nextLine.isNotEmpty() && !nextLine.startsWith("#")) {
                            currentUrl = nextLine
                            break
                        }
                    }

                    streams.add(
                        LiveModel(
                            name = currentTitle,
                            streamUrl = currentUrl,
                            streamType = "",
                            iconUrl = currentThumb,
                            favoriteStreamUrl = "",
                            httpReferrer = currentReferrer ?: "",
                            accountId = "m3u"
                        )
                    )

                    // The referrer is cleared so it does not carry over to later channels.
                    currentReferrer = null
                }
            }
        }

        Log.e(
            "parseM3ULines",
            "Parsed ${streams.size} channels with headers"
        )

        return streams
    }

}
