/*
 * Stand-in for the app's IPTV provider and its other remote hosts, which can't be had here:
 * - an Xtream-Codes server (player_api.php login and catalog actions, get.php M3U export, stream paths
 *   /live|/movie|/series/U/P/ID.ext), also reached as the relay host;
 * - the provider API (POST /api/iptv: alias code -> real Xtream server and credentials);
 * - the built-in playlist host (/live/cat/direct/ku.m3u8, /live/cat/direct/all.m3u8: M3U text);
 * - the update host (GET /api/update.json and the apk file it names);
 * - the movie-details host (GET /3/search/movie?query=Q: the catalog's details of the movies whose title contains Q).
 * It serves the catalog of catalog.json beside this file and the media files of media/ (made once with
 * ffmpeg: 2 s of 96x54 H.264 test picture and AAC tone, as MPEG-TS and MP4, and a 64x64 PNG logo).
 * "{base}" in catalog strings becomes this server's address as the client reached it.
 * The app is pointed here with the JVM system properties joytv.host.provider, joytv.host.relay,
 * joytv.host.playlists, joytv.host.updates and joytv.host.tmdb (see [useForAllHosts]).
 * Run from the repository root: the data files are read from stubs/server (or -Djoytv.stub.dir=DIR).
 */
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ProviderServer private constructor(
    private val http: HttpServer,
    private val executor: ExecutorService,
    private val dir: File,
) {
    /** One served request: method, path, raw query (null if none) and headers (names case-insensitive). */
    data class Request(val method: String, val path: String, val query: String?, val headers: Map<String, String>)

    private val catalog: JsonObject = Json.parseToJsonElement(File(dir, "catalog.json").readText()).jsonObject
    private val log = CopyOnWriteArrayList<Request>()

    /** Every request served so far, oldest first. */
    val requests: List<Request> get() = log

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** What update.json offers; the app (version code 128) sees an update only above 128. */
    @Volatile var latestVersionCode: Int = 128
    @Volatile var latestVersionName: String = "1.2.8"
    @Volatile var changelog: String = "Bug fixes"

    /** Points all five fixed hosts of the app at this server (JVM system properties). */
    fun useForAllHosts(): ProviderServer {
        for (host in listOf("provider", "relay", "playlists", "updates", "tmdb")) System.setProperty("joytv.host.$host", baseUrl)
        return this
    }

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        ex.requestHeaders.forEach { (name, values) -> headers[name] = values.joinToString(",") }
        log.add(Request(ex.requestMethod, path, ex.requestURI.rawQuery, headers))
        println("[provider] ${ex.requestMethod} $path${ex.requestURI.rawQuery?.let { "?$it" } ?: ""} Referer=${headers["Referer"]}")
        val base = "http://" + (headers["Host"] ?: "127.0.0.1:$port")
        try {
            val parts = path.trim('/').split('/')
            when {
                path == "/player_api.php" -> playerApi(ex, params(ex.requestURI.rawQuery), base)
                path == "/get.php" -> exportM3u(ex, params(ex.requestURI.rawQuery), base)
                path == "/api/iptv" -> aliasLookup(ex, base)
                path == "/3/search/movie" -> movieSearch(ex, params(ex.requestURI.rawQuery), base)
                path == "/api/update.json" -> send(ex, 200, "application/json", updateJson(base).toString().toByteArray())
                path.startsWith("/apk/") -> send(ex, 200, "application/vnd.android.package-archive", EMPTY_ZIP)
                path.startsWith("/images/") -> send(ex, 200, "image/png", File(dir, "media/logo.png").readBytes())
                parts.size == 4 && parts[0] == "live" && parts[1] == "cat" && parts[2] == "direct" &&
                        catalog["playlists"]!!.jsonObject.containsKey(parts[3].substringBefore('.')) ->
                    builtInPlaylist(ex, parts[3].substringBefore('.'), base)
                parts.size == 4 && parts[0] in listOf("live", "movie", "series") -> stream(ex, parts, base)
                else -> send(ex, 404, "text/plain", "Not found".toByteArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, 500, "text/plain", (e.message ?: "error").toByteArray())
        } finally {
            ex.close()
        }
    }

    private fun account(user: String?, pass: String?): JsonObject? =
        catalog["accounts"]!!.jsonArray.map { it.jsonObject }
            .firstOrNull { it.str("username") == user && it.str("password") == pass }

    /** player_api.php: login (no action) and the catalog actions; Xtream answers bad credentials with auth 0. */
    private fun playerApi(ex: HttpExchange, q: Map<String, String>, base: String) {
        val account = account(q["username"], q["password"])
        val body: JsonElement = if (account == null) {
            buildJsonObject { put("user_info", buildJsonObject { put("auth", 0) }) }
        } else when (q["action"]) {
            null, "" -> loginInfo(account, base)
            "get_live_categories" -> catalog["live_categories"]!!
            "get_live_streams" -> inCategory("live_streams", q["category_id"])
            "get_vod_categories" -> catalog["vod_categories"]!!
            "get_vod_streams" -> inCategory("vod_streams", q["category_id"])
            "get_series_categories" -> catalog["series_categories"]!!
            "get_series" -> JsonArray(inCategory("series", q["category_id"]).map { JsonObject(it.jsonObject - "episodes") })
            "get_series_info" -> seriesInfo(q["series_id"])
            else -> JsonArray(emptyList())
        }
        sendJson(ex, body, base)
    }

    private fun loginInfo(account: JsonObject, base: String): JsonObject {
        val now = System.currentTimeMillis() / 1000
        return buildJsonObject {
            put("user_info", buildJsonObject {
                account.forEach { (k, v) -> put(k, v) }
                put("message", "Welcome to the stand-in provider")
                put("auth", 1)
                put("allowed_output_formats", buildJsonArray { add(JsonPrimitive("m3u8")); add(JsonPrimitive("ts")) })
            })
            put("server_info", buildJsonObject {
                put("url", base.substringAfter("://").substringBefore(':'))
                put("port", base.substringAfterLast(':'))
                put("https_port", "")
                put("server_protocol", "http")
                put("rtmp_port", "")
                put("timezone", "UTC")
                put("timestamp_now", now)
                put("time_now", java.time.Instant.ofEpochSecond(now).toString().replace('T', ' ').removeSuffix("Z"))
            })
        }
    }

    /** All items of a list, or those of one category; a missing, empty or "0" category id means all. */
    private fun inCategory(list: String, categoryId: String?): JsonArray {
        val all = catalog[list]!!.jsonArray
        if (categoryId.isNullOrEmpty() || categoryId == "0") return all
        return JsonArray(all.filter { it.jsonObject.str("category_id") == categoryId })
    }

    private fun seriesInfo(seriesId: String?): JsonElement {
        val series = catalog["series"]!!.jsonArray.map { it.jsonObject }.firstOrNull { it.str("series_id") == seriesId }
            ?: return buildJsonObject { put("seasons", JsonArray(emptyList())); put("info", JsonArray(emptyList())); put("episodes", JsonArray(emptyList())) }
        val episodes = series["episodes"]!!.jsonObject
        return buildJsonObject {
            put("seasons", buildJsonArray {
                episodes.forEach { (season, list) ->
                    add(buildJsonObject {
                        put("season_number", season.toInt())
                        put("name", "Season $season")
                        put("episode_count", list.jsonArray.size.toString())
                        put("cover", series.str("cover"))
                    })
                }
            })
            put("info", JsonObject(series - "episodes"))
            put("episodes", episodes)
        }
    }

    /** get.php?username=&password=&type=m3u_plus&output=ts|m3u8: the account's live channels as M3U. */
    private fun exportM3u(ex: HttpExchange, q: Map<String, String>, base: String) {
        val account = account(q["username"], q["password"])
            ?: return send(ex, 401, "text/plain", "Unauthorized".toByteArray())
        val ext = if (q["output"] == "m3u8" || q["output"] == "hls") "m3u8" else "ts"
        send(ex, 200, "audio/x-mpegurl", m3u(catalog["live_streams"]!!.jsonArray, account, ext, base).toByteArray())
    }

    /** The built-in playlists the app names by keyword (ku/kurdi/kurdish -> ku, all -> all). */
    private fun builtInPlaylist(ex: HttpExchange, name: String, base: String) {
        val categories = catalog["playlists"]!!.jsonObject[name]!!.jsonArray.map { it.jsonPrimitive.content }
        val streams = JsonArray(catalog["live_streams"]!!.jsonArray.filter { it.jsonObject.str("category_id") in categories })
        val account = catalog["accounts"]!!.jsonArray[0].jsonObject
        send(ex, 200, "audio/x-mpegurl", m3u(streams, account, "m3u8", base).toByteArray())
    }

    /**
     * M3U text with tvg-logo and group-title; a channel's referrer goes on an #EXTVLCOPT:http-referrer
     * line just before its #EXTINF (the app's parser applies a referrer to the #EXTINF that follows it).
     */
    private fun m3u(streams: JsonArray, account: JsonObject, ext: String, base: String): String {
        val groups = catalog["live_categories"]!!.jsonArray.associate { it.jsonObject.str("category_id") to it.jsonObject.str("category_name") }
        val out = StringBuilder("#EXTM3U\n")
        for (item in streams) {
            val s = item.jsonObject
            val referrer = s.str("http_referrer").ifEmpty { s["stream_headers"]?.jsonObject?.str("http-referrer") ?: "" }
            if (referrer.isNotEmpty()) out.append("#EXTVLCOPT:http-referrer=").append(referrer).append('\n')
            out.append("#EXTINF:-1 tvg-id=\"").append(s.str("epg_channel_id")).append("\" tvg-name=\"").append(s.str("name"))
                .append("\" tvg-logo=\"").append(s.str("stream_icon").replace("{base}", base))
                .append("\" group-title=\"").append(groups[s.str("category_id")] ?: "").append("\",").append(s.str("name")).append('\n')
            out.append(base).append("/live/").append(account.str("username")).append('/').append(account.str("password"))
                .append('/').append(s.str("stream_id")).append('.').append(ext).append('\n')
        }
        return out.toString()
    }

    /** POST /api/iptv (form username, password): an alias code resolves to this server's Xtream account. */
    private fun aliasLookup(ex: HttpExchange, base: String) {
        if (ex.requestMethod != "POST") return send(ex, 405, "text/plain", "Method not allowed".toByteArray())
        val form = params(String(ex.requestBody.readBytes()))
        val alias = catalog["aliases"]!!.jsonArray.map { it.jsonObject }
            .firstOrNull { it.str("username") == form["username"] && it.str("password") == form["password"] }
        val body = if (alias == null) {
            buildJsonObject { put("success", false); put("message", "Invalid code") }
        } else buildJsonObject {
            put("success", true)
            put("iptv", buildJsonObject {
                put("server_url", base)
                put("server_username", alias.str("server_username"))
                put("server_password", alias.str("server_password"))
            })
        }
        sendJson(ex, body, base)
    }

    /** GET /3/search/movie?query=Q: {"results":[...]}, the details of the movies whose title contains Q (any case). */
    private fun movieSearch(ex: HttpExchange, q: Map<String, String>, base: String) {
        val query = q["query"].orEmpty()
        val results = catalog["movie_details"]!!.jsonArray.filter { it.jsonObject.str("title").contains(query, ignoreCase = true) }
        sendJson(ex, buildJsonObject { put("results", JsonArray(results)) }, base)
    }

    private fun updateJson(base: String): JsonObject = buildJsonObject {
        put("latestVersionCode", latestVersionCode)
        put("latestVersionName", latestVersionName)
        put("apkUrl", "$base/apk/joytv-$latestVersionCode.apk")
        put("changelog", changelog)
    }

    /**
     * /live|/movie|/series/U/P/ID.ext: a bad account gets 401, an unknown id 404; ".m3u8" gets an HLS
     * playlist of one segment (the same ID as ".ts"), ".mp4" the MP4 clip, any other extension the TS clip.
     */
    private fun stream(ex: HttpExchange, parts: List<String>, base: String) {
        if (account(parts[1], parts[2]) == null) return send(ex, 401, "text/plain", "Unauthorized".toByteArray())
        val id = parts[3].substringBefore('.')
        val ext = parts[3].substringAfter('.', "")
        val known = when (parts[0]) {
            "live" -> catalog["live_streams"]!!.jsonArray.any { it.jsonObject.str("stream_id") == id }
            "movie" -> catalog["vod_streams"]!!.jsonArray.any { it.jsonObject.str("stream_id") == id }
            else -> catalog["series"]!!.jsonArray.any { series ->
                series.jsonObject["episodes"]!!.jsonObject.values.any { season -> season.jsonArray.any { it.jsonObject.str("id") == id } }
            }
        }
        if (!known) return send(ex, 404, "text/plain", "Not found".toByteArray())
        when (ext) {
            "m3u8" -> send(ex, 200, "application/vnd.apple.mpegurl",
                "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\n$id.ts\n#EXT-X-ENDLIST\n".toByteArray())
            "mp4" -> send(ex, 200, "video/mp4", File(dir, "media/clip.mp4").readBytes())
            else -> send(ex, 200, "video/mp2t", File(dir, "media/clip.ts").readBytes())
        }
    }

    private fun sendJson(ex: HttpExchange, body: JsonElement, base: String) =
        send(ex, 200, "application/json", body.toString().replace("{base}", base).toByteArray())

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        if (ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(status, -1)
        } else {
            ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
    }

    companion object {
        /** An empty zip archive: stands in for the update's apk file. */
        private val EMPTY_ZIP = byteArrayOf(0x50, 0x4b, 0x05, 0x06) + ByteArray(18)

        private fun JsonObject.str(key: String): String = (this[key] as? JsonPrimitive)?.content ?: ""

        private fun params(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }

        /** Starts the server on 127.0.0.1 (port 0 picks a free port). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): ProviderServer {
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            val executor = Executors.newCachedThreadPool { r -> Thread(r, "provider-server").apply { isDaemon = true } }
            http.executor = executor
            val server = ProviderServer(http, executor, File(System.getProperty("joytv.stub.dir", "stubs/server")))
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }

        /** Starts on port 8089 (or the port given as first argument) and serves until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8089)
            println("Stand-in IPTV provider on ${server.baseUrl} (Xtream account demo/demo, alias code 1234/5678)")
            Thread.currentThread().join()
        }
    }
}
