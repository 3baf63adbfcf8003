package app.player

import android.graphics.Bitmap
import android.util.Log
import app.iptv.MovieCategoriesRequest
import app.iptv.PlaylistType
import app.iptv.SeriesCategoriesRequest
import app.iptv.XtreamApi
import app.model.LiveChannel
import app.model.MovieCategory
import app.model.SeriesCategory
import app.model.fromMap
import app.viewmodel.AccountViewModel
import app.viewmodel.MovieViewModel
import app.viewmodel.Playlist
import app.viewmodel.PlaylistViewModel
import app.viewmodel.SeriesViewModel
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONArray

/**
 * Suspend block whose work is chosen by [kind]; the captured values sit in the generic slots.
 */
class IptvLoaderCoroutine : suspend (Any?) -> Any? {
    private val kind: Int
    private var subject: Any? = null
    private var source: Any? = null
    private var target: Any? = null
    private val owner: Any?
    private val extra: Any?

    constructor(viewModel: androidx.lifecycle.a_2, username: String?, password: String?, serverUrl: String?, kind: Int) {
        this.kind = kind
        owner = viewModel
        source = username
        target = password
        extra = serverUrl
    }

    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        target = second
        owner = third
        extra = fourth
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        source = first
        target = second
        owner = third
        extra = fourth
    }

    constructor(receiver: Any?, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        subject = receiver
        source = first
        target = second
        owner = third
        extra = fourth
    }

    constructor(url: String?, viewModel: PlaylistViewModel, name: String?, accountStore: AccountViewModel) {
        kind = 2
        target = url
        subject = viewModel
        extra = name
        owner = accountStore
    }

    constructor(migrations: List<*>, cleanUps: ArrayList<*>) {
        kind = 8
        owner = migrations
        extra = cleanUps
    }

    constructor(
        pointerScope: y1.v_2,
        block: (Any?, Any?, Any?) -> Any?,
        onEvent: (Any?) -> Any?,
        config: w.t0_2
    ) {
        kind = 13
        source = pointerScope
        target = block
        owner = onEvent
        extra = config
    }

    /**
     * kind picks the body, and each constructor fills the slots in its own layout. Every value
     * outside 0..13 loads live channels.
     */
    override suspend fun invoke(p1: Any?): Any? = when (kind) {
        0 -> importPlaylist()
        1 -> runPredictiveBack(p1)
        2 -> savePlaylist()
        3 -> loadMovieCategories()
        4 -> loadSeriesCategories()
        5 -> proceedImageRequest()
        6 -> observeTextLayout()
        7 -> bringSelectionIntoView()
        8 -> runMigrations(p1)
        9 -> runInputSession(p1)
        10 -> animateToTarget()
        11 -> runRecomposer(p1)
        12 -> runDrag(p1)
        13 -> detectGestures(p1)
        else -> loadLiveChannels()
    }

    private suspend fun importPlaylist(): Any? {
        val viewModel = subject as PlaylistViewModel
        val name = source as String
        val url = target as String
        val accountStore = owner as AccountViewModel
        // A blank name or url skips saving, leaves isLoading untouched and never calls the
        // callback.
        val saved = if (!name.isBlank() && !url.isBlank()) {
            viewModel.isLoading.value = true
            // The nested kind-2 instance runs savePlaylist on IO, and its finally clears isLoading
            // set just above.
            withContext(Dispatchers.IO, IptvLoaderCoroutine(url, viewModel, name, accountStore)) as Boolean
        } else {
            false
        }
        // The callback runs only after a successful save. An exception from saving propagates out
        // instead.
        if (saved) {
            (extra as () -> Any?).invoke()
        }
        return Unit
    }

    private suspend fun runPredictiveBack(progress: Any?): Any? {
        val progressState = target as t0.w0_2
        val inPredictiveBack = extra as t0.z0_2
        val navigator = source as b5.i_2
        val backStack = owner as t0.z0_2
        (progressState as t0.d1_2).h(0f)
        val currentEntry = (backStack.value as List<*>).lastOrNull()!! as a5.l_2
        navigator.g(currentEntry)
        navigator.g((backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as a5.l_2)
        try {
            (progress as Flow<*>).collect(b5.v_2(inPredictiveBack, 0, progressState))
            // Only a flow that completes normally pops the current entry.
            inPredictiveBack.value = false
            navigator.e(currentEntry, false)
        } catch (e: CancellationException) {
            // On cancellation only the flag is cleared, and the current entry stays on the stack.
            inPredictiveBack.value = false
        }
        return Unit
    }

    private suspend fun savePlaylist(): Any? {
        val viewModel = subject as PlaylistViewModel
        try {
            val input = target as String
            // Locale.ROOT keeps matching independent of the device locale, so "KURDI" matches too.
            val keyword = input.lowercase(Locale.ROOT)
            // Short keywords stand for the built-in playlists
            val url = if (listOf("ku", "kurdi", "kurdish").contains(keyword)) {
                "https://playlists.example/live/cat/direct/ku.m3u8"
            } else if (keyword == "all") {
                "https://playlists.example/live/cat/direct/all.m3u8"
            } else {
                // Any other input is stored with its original case.
                input
            }
            val name = extra as String
            g1.n_2.v(viewModel.database, Playlist("m3u", name, url, "", "", null))
            (owner as AccountViewModel).setAccount("m3u", name, url, null, null, null, null, null)
            viewModel.isSaved.value = true
            return true
        } finally {
            // Loading is cleared even when the insert or account update throws.
            viewModel.isLoading.value = false
        }
    }

    private suspend fun loadMovieCategories(): Any? {
        val password = target as String?
        val username = source as String?
        val viewModel = owner as MovieViewModel
        val cache = viewModel.cache
        val loading = viewModel.isLoading
        try {
            loading.value = true
            // Credentials are part of the key, so each account has its own cache entry. A null
            // name or password becomes the text "null".
            val cacheKey = "movies_categories_" + username + "_" + password
            val cached = cache.get(cacheKey)
            if (cached != null) {
                val categories = XtreamApi.parseMovieCategories(JSONArray(cached))
                // The fixed "-1" Favorites and "0" All Movies entries always come before the
                // loaded categories.
                viewModel.categories.value =
                    listOf(MovieCategory("-1", "Favorites"), MovieCategory("0", "All Movies")) + categories
            } else {
                val categories: List<MovieCategory> = withContext(
                    Dispatchers.IO,
                    MovieCategoriesRequest(extra as String, username ?: "", password ?: "")
                )
                viewModel.categories.value =
                    listOf(MovieCategory("-1", "Favorites"), MovieCategory("0", "All Movies")) + categories
                // Empty results are not cached, so the next load asks the server again.
                if (categories.isNotEmpty()) {
                    cache.put(cacheKey, JSONArray(categories.map { it.toJson() }).toString())
                }
            }
        } catch (e: Exception) {
            Log.e("MovieVM", "Failed loading categories", e)
        } finally {
            loading.value = false
        }
        return Unit
    }

    private suspend fun loadSeriesCategories(): Any? {
        val password = target as String?
        val username = source as String?
        val viewModel = owner as SeriesViewModel
        val cache = viewModel.cache
        val loading = viewModel.isLoading
        try {
            loading.value = true
            val cacheKey = "series_categories_" + username + "_" + password
            val cached = cache.get(cacheKey)
            if (cached != null) {
                val categories = XtreamApi.parseSeriesCategories(JSONArray(cached))
                viewModel.categories.value =
                    listOf(SeriesCategory("-1", "Favorites"), SeriesCategory("0", "All Series")) + categories
            } else {
                val categories: List<SeriesCategory> = withContext(
                    Dispatchers.IO,
                    SeriesCategoriesRequest(extra as String, username ?: "", password ?: "")
                )
                viewModel.categories.value =
                    listOf(SeriesCategory("-1", "Favorites"), SeriesCategory("0", "All Series")) + categories
                // Empty results are not cached, so the next load retries.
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

    private suspend fun proceedImageRequest(): Any? {
        val request = subject as o6.i_2
        val chain = j6.i_2(
            request,
            (source as e6.j).g,
            0,
            request,
            target as p6.g_2,
            owner as e6.d_2,
            (extra as Bitmap?) != null
        )
        return chain.b(request)
    }

    private suspend fun observeTextLayout(): Any? {
        val textState = subject as i0.s0_2
        try {
            t0.w_2.A(c0.l_2(source as t0.z0_2, 3))
                .b(i0.o_2(textState, target as u2.w_2, owner as m0.k0_2, extra as u2.k, 0))
        } finally {
            i0.o0.h(textState)
        }
        return Unit
    }

    private suspend fun bringSelectionIntoView(): Any? {
        val requester = subject as f0.b_2
        val selection = source as u2.v_2
        val layoutState = (target as i0.s0_2).a
        val textLayout = (owner as i0.s1_2).a
        val offsetMapping = extra as u2.p_2
        val offset = offsetMapping.b(p2.m0_2.d(selection.b))
        // Inside the text the rectangle of that character is used. At the end the previous
        // character's rectangle is used.
        val rect = if (offset < textLayout.a.a.e.length) {
            textLayout.b(offset)
        } else if (offset != 0) {
            textLayout.b(offset - 1)
        } else {
            // For empty text the rectangle is 1 wide at the origin, and its height comes from the
            // low 32 bits of the packed size.
            val size = i0.d1_2.b(layoutState.b, layoutState.g, layoutState.h)
            l1.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.a(rect)
        return Unit
    }

    private fun runMigrations(initialData: Any?): Any? {
        val migrations = owner as List<*>
        for (migration in migrations) {
            // The migration type has no instances in this build, so any element fails here
            if (migration != null) {
                // A non-empty list always throws, whether the element is null or not.
                throw ClassCastException()
            }
            throw NullPointerException()
        }
        // With no migrations the initial data is returned unchanged.
        return initialData
    }

    /**
     * Declared Nothing, so this never returns normally. It ends only by an exception or
     * cancellation from node.a.
     */
    private suspend fun runInputSession(scopeValue: Any?): Nothing {
        val sessionHolder = owner as k0.c_2
        val node = source as f2.t0_2
        val scope = scopeValue as CoroutineScope
        val inputView = k0.k(node.d)
        val session = k0.p_2(node.d, k0.b_2(extra as k0.l_2), inputView)
        if (j0.c_2.a) {
            scope.launch(block = TextInputSessionTask(sessionHolder, inputView, 14))
        }
        (target as ((Any?) -> Any?)?)?.invoke(session)
        sessionHolder.c = session
        try {
            node.a(session)
        } finally {
            // The holder refers to the session only while node.a runs, including when it is
            // cancelled.
            sessionHolder.c = null
        }
    }

    private suspend fun animateToTarget(): Any? {
        val transition = extra as t.q1_2
        val transitionState = target as t.y0_2
        val targetState = owner
        val current = transitionState.b.value
        // A null target state throws here. Without a change from the current state, this block is
        // skipped.
        if (!targetState!!.equals(current)) {
            t.y0_2.h(transitionState)
            transitionState.q(0.0f)
            transition.p(targetState)
            transition.n(0L)
            transitionState.e(current)
            transitionState.b.value = targetState
        }
        val composedTarget = transitionState.j.withLock { transitionState.d }
        if (!targetState.equals(composedTarget)) {
            if (transitionState.l == Long.MIN_VALUE) {
                t0.w_2.r(coroutineContext).w(transitionState.o)
            } else {
                transitionState.m()
            }
            t.y0_2.l(transitionState)
        }
        val targetHolder = transitionState.c
        val fraction = transitionState.h
        // Nothing more is done when the holder already shows the target.
        if (targetHolder.value == targetState) {
            return Unit
        }
        if (fraction.f() < 1.0f) {
            var animation = transitionState.n
            if (animation == null || animation.b != null) {
                val spec = animation?.b
                var initialVelocity = t.y0_2.r
                if (spec != null) {
                    initialVelocity = spec.m(
                        animation!!.a,
                        animation.e,
                        t.y0_2.s,
                        animation.f ?: t.y0_2.r
                    ) as t.l_2
                } else if (animation != null && animation.a != 0L) {
                    val duration = animation.g
                    // g is in nanoseconds. Long.MIN_VALUE falls back to transitionState.f, and
                    // 500_000_000 gives 0.5 s.
                    val seconds = (if (duration == Long.MIN_VALUE) transitionState.f else duration) / 1E9f
                    // Non-positive durations keep the default velocity, which avoids dividing by
                    // zero. A 0.5 s duration gives a velocity of 2.0.
                    if (!(seconds <= 0.0f)) {
                        initialVelocity = t.l_2(1.0f / seconds)
                    }
                }
                if (animation == null) {
                    animation = t.p0_2()
                }
                val value = animation.e
                animation.b = null
                animation.c = false
                animation.d = fraction.f()
                value.e(fraction.f(), 0)
                animation.g = transitionState.f
                val totalDuration = animation.g
                animation.a = 0L
                animation.f = initialVelocity
                // The remaining time is the unplayed share of the total. With fraction 0.25 and g
                // 400_000_000, h is 300_000_000.
                animation.h = ((1.0 - fraction.f()) * totalDuration).roundToLong()
                transitionState.n = animation
            }
        }
        t.y0_2.j(transitionState)
        transitionState.e(targetState)
        t.y0_2.k(transitionState)
        transitionState.q(0.0f)
        return Unit
    }

    private suspend fun runRecomposer(scopeValue: Any?): Any? {
        val callingJob = (scopeValue as CoroutineScope).coroutineContext.job
        val recomposer = target as t0.t1_2
        // Under the recomposer lock, a stored close cause is rethrown first. Then a shut-down
        // state or an already-running job rejects this call before callingJob is recorded.
        synchronized(recomposer.b) {
            val closeCause = recomposer.d
            if (closeCause != null) {
                throw closeCause
            }
            if ((recomposer.t.value as t0.q1_2) <= t0.q1_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.c != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.c = callingJob
            recomposer.t()
        }
        val observer = RecomposerApplyObserver(14, recomposer)
        d1.n_2.f(d1.n_2.a)
        synchronized(d1.n_2.c) {
            d1.n_2.h = (d1.n_2.h as Collection<Any?>) + observer
        }
        val observerHandle = androidx.media3.common.q_2(9, observer)
        val info = recomposer.w
        // Appends this recomposer's info to the running set unless it is already there
        while (true) {
            val current = t0.t1_2.x.value as z0.b_2
            var updated = current
            val entries = current.f
            if (!entries.containsKey(info)) {
                if (current.isEmpty()) {
                    // The first entry is both head and tail, so its links hold two empty
                    // neighbours.
                    updated = z0.b_2(info, info, entries.a(info, z0.a_2(a1.b_2.a, a1.b_2.a)))
                } else {
                    val last = current.e
                    val lastLinks = entries.get(last)!! as z0.a_2
                    // The old tail's next link now points to info, and info becomes the tail with
                    // the old tail as its previous entry.
                    val links = entries.a(last, z0.a_2(lastLinks.a, info)).a(info, z0.a_2(last, a1.b_2.a))
                    updated = z0.b_2(current.d, info, links)
                }
            }
            if (current === updated) {
                break
            }
            if (t0.t1_2.x.compareAndSet(current, updated)) {
                break
            }
        }
        try {
            // The compositions are copied under the lock and then iterated outside it, so other
            // threads can take the lock during the loop.
            val compositions = synchronized(recomposer.b) { recomposer.w() }
            val size = compositions.size
            for (index in 0 until size) {
                (compositions[index] as t0.v_2).s()
            }
            coroutineScope(RecomposeBlock(owner as t0.s1_2, extra as t0.t0_2, 12))
        } finally {
            observerHandle.a()
            synchronized(recomposer.b) {
                // The job is cleared only if it is still the caller's, so a recomposer started
                // again meanwhile keeps its own job.
                if (recomposer.c === callingJob) {
                    recomposer.c = null
                }
                recomposer.t()
            }
            t0.s0_2.b(recomposer.w)
        }
        return Unit
    }

    private suspend fun runDrag(dragScope: Any?): Any? {
        val direction = owner as w.c_2
        val node = target as w.h_2
        val dragState = source as w.c2_2
        // The direction result is stored before the drag starts, because both tasks below read the
        // same state.
        dragState.e = w.h_2.H0(node, direction)
        dragState.a(
            a0.p0_2(node, extra as Job, dragScope as w.o1_2, 18),
            c0.m_2(node, dragState, direction, 5)
        )
        return Unit
    }

    private suspend fun detectGestures(scopeValue: Any?): Any? {
        val scope = scopeValue as CoroutineScope
        w.l1_2.c(
            source as y1.v_2,
            PointerGestureTask(
                scope,
                target as (Any?, Any?, Any?) -> Any?,
                owner as (Any?) -> Any?,
                extra as w.t0_2
            )
        )
        return Unit
    }

    private suspend fun loadLiveChannels(): Any? {
        val server = source as String
        // Ordinal 0 loads over the Xtream HTTP API, and 1 reads an M3U playlist on IO.
        return when ((subject as PlaylistType).ordinal) {
            0 -> {
                val url = XtreamApi.buildApiUrl(
                    server,
                    target as String,
                    owner as String,
                    "get_live_streams&category_id=" + (extra as String)
                )
                // Any failure leaves this empty list as the result.
                var channels: List<LiveChannel> = emptyList()
                try {
                    val request = Request.Builder().url(url).build()
                    val response = XtreamApi.client.newCall(request).execute()
                    val body = response.body?.string()
                    if (!response.isSuccessful) {
                        Log.e("IPTVContent", "HTTP error: " + response.code)
                    } else {
                        var parsed = false
                        if (body != null && !body.isBlank()) {
                            // Only a JSON array after leading whitespace is parsed. An object or
                            // text body is logged instead.
                            if (body.trimStart().startsWith("[")) {
                                val array = JSONArray(body)
                                channels = (0 until array.length()).map { index ->
                                    val json = array.getJSONObject(index)
                                    val map = LinkedHashMap<String, Any?>()
                                    for (key in json.keys().asSequence()) {
                                        // org.json's opt keeps a JSON null as JSONObject.NULL, not
                                        // as Kotlin null.
                                        map[key] = json.opt(key)
                                    }
                                    LiveChannel.fromMap(map)
                                }
                                parsed = true
                            }
                        }
                        if (!parsed) {
                            // At most 200 characters of the body are logged.
                            Log.e("IPTVContent", "Unexpected response: " + (body?.take(200)))
                        }
                    }
                } catch (e: Exception) {
                    Log.e("IPTVContent", "Channels load failed1: " + e.message)
                }
                channels
            }
            1 -> withContext(Dispatchers.IO, M3uChannelsRequest(server)) as List<*>
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
