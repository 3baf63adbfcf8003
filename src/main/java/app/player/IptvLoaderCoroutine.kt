package app.player

import android.util.Log
import app.iptv.FetchVodCategories
import app.iptv.PlaylistType
import app.iptv.SeriesCategoryFetcher
import app.iptv.XtreamParser
import models.LiveModel
import models.MovieCategoryModel
import models.Category
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.account.AccountViewModel
import app.account.SaveServerLoginAction
import app.account.XtreamRepository
import app.account.SearchViewModel
import app.account.ListFilterViewModel
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONArray

/**
 * Suspend block whose work is chosen by [kind]; the captured values sit in the generic slots.
 */
class IptvLoaderCoroutine : suspend (Any?) -> Any? {
    /**
     * Fixed at construction; invoke reads it on every call to pick one private body.
     */
    private val kind: Int
    /**
     * The slots mean different things per kind. For kind 0, subject is the repository, source the
     * name, target the url, owner the account view model and extra the callback. For kind 2,
     * target is the url and extra the name. For kinds 3 and 4, source and target are username and
     * password, owner the view model and extra the server URL. On the live-channel path, subject
     * is a PlaylistType, source the server, target and owner the credentials, and extra the
     * category id.
     */
    private var subject: Any? = null
    private var source: Any? = null
    private var target: Any? = null
    private val owner: Any?
    private val extra: Any?

    constructor(viewModel: androidx.lifecycle.AndroidViewModel, username: String?, password: String?, serverUrl: String?, kind: Int) {
        this.kind = kind
        owner = viewModel
        source = username
        target = password
        extra = serverUrl
    }

    /**
     * Same slot layout as the first constructor, with untyped values and subject left null.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        source = first
        target = second
        owner = third
        extra = fourth
    }

    /**
     * The only constructor that sets subject with a caller-chosen kind. importPlaylist and
     * loadLiveChannels both cast subject.
     */
    constructor(receiver: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        subject = receiver
        source = first
        target = second
        owner = third
        extra = fourth
    }

    /**
     * importPlaylist builds its nested save step with this constructor, so kind is fixed at 2.
     */
    constructor(url: String?, viewModel: XtreamRepository, name: String?, accountStore: AccountViewModel) {
        kind = 2
        target = url
        subject = viewModel
        extra = name
        owner = accountStore
    }

    /**
     * kind picks the body, and each constructor fills the slots in its own layout. Every value
     * outside 0..4 loads live channels.
     */
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        // p1 is ignored. Kinds 0, 2, 3 and 4 have their own bodies, and any other value, 1
        // included, loads live channels.
        0 -> importPlaylist()
        2 -> savePlaylist()
        3 -> loadMovieCategories()
        4 -> loadSeriesCategories()
        else -> loadLiveChannels()
    }

    /**
     * Always returns Unit. The outcome shows only through the loading flag, the saved account and
     * the callback.
     */
    private suspend fun importPlaylist(): Any? {
        val viewModel = subject as XtreamRepository
        val name = source as String
        val url = target as String
        val accountStore = owner as AccountViewModel
        // A blank name or url skips saving, leaves loading untouched and never calls the
        // callback.
        val saved = if (!name.isBlank() && !url.isBlank()) {
            viewModel.loading.value = true
            // The nested kind-2 instance runs savePlaylist on IO, and its finally clears loading
            // set just above.
            withContext(Dispatchers.IO) { IptvLoaderCoroutine(url, viewModel, name, accountStore).invoke(this) } as Boolean
        } else {
            false
        }
        // savePlaylist either returns true or throws. An exception propagates out of this method
        // before the callback runs, so the callback fires only after a completed save.
        if (saved) {
            (extra as () -> Any?).invoke()
        }
        return Unit
    }

    /**
     * The finally block clears loading whether the save completes or throws.
     */
    private suspend fun savePlaylist(): Any? {
        val viewModel = subject as XtreamRepository
        try {
            val input = target as String
            // Locale.ROOT keeps the match independent of the device locale. For example, "KU"
            // becomes "ku" and picks the built-in list, and "All" picks the full list.
            val keyword = input.lowercase(Locale.ROOT)
            // Short keywords stand for the built-in playlists
            val url = if (listOf("ku", "kurdi", "kurdish").contains(keyword)) {
                // The host comes from a system property, with a fixed fallback when the property
                // is unset.
                System.getProperty("joytv.host.playlists", "https://playlists.example") + "/live/cat/direct/ku.m3u8"
            } else if (keyword == "all") {
                System.getProperty("joytv.host.playlists", "https://playlists.example") + "/live/cat/direct/all.m3u8"
            } else {
                // Any other input is kept exactly as typed, original case included.
                input
            }
            val name = extra as String
            @Suppress("UNCHECKED_CAST")
            viewModel.settings.edit(SaveServerLoginAction("m3u", name, url, "", "", null) as suspend (MutablePreferences) -> Unit)
            (owner as AccountViewModel).setAccount("m3u", name, url, null, null, null, null, null)
            viewModel.loggedIn.value = true
            return true
        } finally {
            viewModel.loading.value = false
        }
    }

    private suspend fun loadMovieCategories(): Any? {
        val password = target as String?
        val username = source as String?
        val viewModel = owner as SearchViewModel
        val cache = viewModel.cache
        val loading = viewModel.isLoading
        try {
            loading.value = true
            // The key embeds both credentials, so each account gets its own entry. A null username
            // or password appears as the text "null", for example "movies_categories_a_b" or
            // "movies_categories_null_null".
            val cacheKey = "movies_categories_" + username + "_" + password
            val cached = cache.get(cacheKey)
            // A cache hit parses the stored JSON and skips the network entirely.
            if (cached != null) {
                val categories = XtreamParser.parseVodCategories(JSONArray(cached))
                // The synthetic entries "-1" (Favorites) and "0" (All Movies) always come before
                // the real categories.
                viewModel.categories.value =
                    listOf(MovieCategoryModel("-1", "Favorites"), MovieCategoryModel("0", "All Movies")) + categories
            } else {
                val categories: List<MovieCategoryModel> = withContext(Dispatchers.IO) {
                    // Null credentials go to the fetcher as empty strings, even though the cache
                    // key spells them "null".
                    FetchVodCategories(extra as String, username ?: "", password ?: "")()
                }
                viewModel.categories.value =
                    listOf(MovieCategoryModel("-1", "Favorites"), MovieCategoryModel("0", "All Movies")) + categories
                // An empty result is not cached, so the next call tries the network again.
                if (categories.isNotEmpty()) {
                    cache.put(cacheKey, JSONArray(categories.map { it.toJson() }).toString())
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and swallowed. If it is thrown before the assignment,
            // categories keeps its previous value.
            Log.e("MovieVM", "Failed loading categories", e)
        } finally {
            loading.value = false
        }
        return Unit
    }

    /**
     * Same flow as loadMovieCategories, but with the series parser and fetcher, "All Series" and
     * its own key prefix.
     */
    private suspend fun loadSeriesCategories(): Any? {
        val password = target as String?
        val username = source as String?
        val viewModel = owner as ListFilterViewModel
        val cache = viewModel.cache
        val loading = viewModel.isLoading
        try {
            loading.value = true
            val cacheKey = "series_categories_" + username + "_" + password
            val cached = cache.get(cacheKey)
            if (cached != null) {
                val categories = XtreamParser.parseSeriesCategories(JSONArray(cached))
                viewModel.categories.value =
                    listOf(Category("-1", "Favorites"), Category("0", "All Series")) + categories
            } else {
                // The fetcher object itself is cast to a scope block and passed as the body of
                // withContext.
                @Suppress("UNCHECKED_CAST")
                val categories: List<Category> = withContext(
                    Dispatchers.IO,
                    SeriesCategoryFetcher(extra as String, username ?: "", password ?: "", null)
                        as suspend CoroutineScope.() -> List<Category>
                )
                viewModel.categories.value =
                    listOf(Category("-1", "Favorites"), Category("0", "All Series")) + categories
                if (categories.isNotEmpty()) {
                    cache.put(cacheKey, JSONArray(categories.map { it.toJson() }).toString())
                }
            }
        } catch (e: Exception) {
            Log.e("SeriesVM", "Failed loading categories", e)
        } finally {
            loading.value = false
        }
        return Unit
    }

    private suspend fun loadLiveChannels(): Any? {
        val server = source as String
        // Ordinal 0 calls the player API directly, and ordinal 1 hands the work to
        // SuspendTaskBundle.
        return when ((subject as PlaylistType).ordinal) {
            0 -> {
                // The category id from extra is appended to the get_live_streams action.
                val url = XtreamParser.buildPlayerApiUrl(
                    server,
                    target as String,
                    owner as String,
                    "get_live_streams&category_id=" + (extra as String)
                )
                var channels: List<LiveModel> = emptyList()
                try {
                    val request = Request.Builder().url(url).build()
                    // execute blocks, and this branch has no withContext, so it runs on the
                    // dispatcher of the calling coroutine.
                    val response = XtreamParser.httpClient.newCall(request).execute()
                    // The body is read before the status check, so a failed response's text is
                    // consumed but only its code is logged.
                    val body = response.body?.string()
                    if (!response.isSuccessful) {
                        Log.e("IPTVContent", "HTTP error: " + response.code)
                    } else {
                        var parsed = false
                        if (body != null && !body.isBlank()) {
                            // Only bodies whose first non-space character is "[" are parsed. A
                            // JSON object or HTML reply falls through to the log below.
                            if (body.trimStart().startsWith("[")) {
                                val array = JSONArray(body)
                                // channels is assigned only after every element maps. A bad
                                // element midway throws into the catch, and the result stays
                                // empty.
                                channels = (0 until array.length()).map { index ->
                                    val json = array.getJSONObject(index)
                                    // LinkedHashMap keeps the JSON key order for
                                    // LiveModel.fromMap.
                                    val map = LinkedHashMap<String, Any?>()
                                    for (key in json.keys().asSequence()) {
                                        map[key] = json.opt(key)
                                    }
                                    LiveModel.fromMap(map)
                                }
                                parsed = true
                            }
                        }
                        if (!parsed) {
                            // At most the first 200 characters are logged, or "null" when there
                            // was no body.
                            Log.e("IPTVContent", "Unexpected response: " + (body?.take(200)))
                        }
                    }
                } catch (e: Exception) {
                    Log.e("IPTVContent", "Channels load failed1: " + e.message)
                }
                // The result is an empty list after any HTTP error, unexpected body or exception.
                channels
            }
            // Runs on IO, and the result is cast to List<*> without checking its element type.
            1 -> withContext(Dispatchers.IO) { SuspendTaskBundle(server, 15)(this) } as List<*>
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
