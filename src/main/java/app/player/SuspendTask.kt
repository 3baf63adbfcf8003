/*
 * Packs several Compose side-effect bodies into one suspend function object. It picks the body by
 * caseIndex and reads its inputs from four untyped slots, which each body casts back to the types
 * it needs. Three bodies rebuild one FocusRequester per list item, wait a frame, then focus a view
 * model's remembered index. The others restore focus to a selected item after two frames, build a
 * player route and navigate to it, load movie details on the IO dispatcher, or scroll a lazy list
 * to a saved index. A slot holding the wrong type for its case fails at the cast.
 */
package app.player

import android.net.Uri
import android.util.Log
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.IPTVAccount
import models.LiveModel
import models.MovieDetailsModel
import app.account.SearchViewModel
import app.account.LiveViewModel
import app.account.ListFilterViewModel

/**
 * One coroutine body per [caseIndex]; the four slots hold the values each body captured.
 */
class SuspendTask private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : suspend (Any?) -> Any? {

    /**
     * Builds a case 2 task: the view goes to first, the requester list to second, the view model
     * to primary and the category list to secondary.
     */
    constructor(viewModel: LiveViewModel, categories: List<*>, view: View, requesters: SnapshotStateList<FocusRequester>) :
            this(2, view, requesters, viewModel, categories)

    /**
     * Leaves first null, so it suits only cases 2 and 4, the only bodies that never read first.
     */
    constructor(second: Any?, primary: Any?, secondary: Any?, caseIndex: Int) :
            this(caseIndex, null, second, primary, secondary)

    constructor(first: Any?, second: Any?, primary: Any?, secondary: Any?, caseIndex: Int) :
            this(caseIndex, first, second, primary, secondary)

    /**
     * Every case returns Unit, and input is ignored.
     */
    override suspend fun invoke(input: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val itemsState = secondary as State<*>
                val requesters = second as SnapshotStateList<FocusRequester>
                // An empty list exits before focus is touched. This also keeps lastIndex at 0 or
                // more for the coerceIn below, which would throw on an empty range.
                if ((itemsState.value as List<*>).isEmpty()) return Unit
                (first as View).clearFocus()
                requesters.clear()
                for (r in 0 until (itemsState.value as List<*>).size) {
                    requesters.add(FocusRequester())
                }
                // Gives recomposition one frame to attach the freshly added requesters before one
                // of them is asked for focus.
                withFrameNanos { }
                // Clamps the saved index into the list: with 5 items, a stored 7 becomes 4 and -1
                // becomes 0.
                val index = (primary as LiveViewModel).focusedIndex.value
                    .coerceIn(0, (itemsState.value as List<*>).lastIndex)
                // getOrNull covers a requester list that is shorter than the index, for instance
                // if it changed during the frame wait; that case only logs a warning.
                val requester = requesters.getOrNull(index)
                if (requester != null) {
                    requester.requestFocus()
                } else {
                    Log.w(
                        "LiveCategoriesScreen",
                        "No FocusRequester found for index=$index, size=${requesters.size}"
                    )
                }
                Unit
            }

            1 -> {
                withFrameNanos { }
                val account = first as IPTVAccount
                val navController = second as NavController
                val liveChannel = primary as LiveModel
                val formatType = secondary as String
                var streamUrl = liveChannel.streamUrl

                val favoriteUrl = liveChannel.favoriteStreamUrl
                val directSource = liveChannel.directSource

                // Picks the first usable source: a non-empty direct source, then a non-empty
                // favorite URL. Next, for accounts whose type is xtream in any letter case, it
                // builds a URL from the account base (trailing slash removed), the credentials,
                // the streamUrl value and the format extension. Otherwise it uses streamUrl as is.
                val urlToUse = when {
                    directSource != null && directSource!!.isNotEmpty() -> directSource!!
                    favoriteUrl.isNotEmpty() -> favoriteUrl
                    account.type.equals("xtream", true) ->
                        "${account.url.removeSuffix("/")}/live/${account.username}/${account.password}/$streamUrl.$formatType"
                    else -> streamUrl
                }

                // Uri.encode escapes slashes and other reserved characters, so the whole stream
                // URL fits in one path segment of the player route.
                val encodedStreamUrl = Uri.encode(urlToUse)

                val encodedLogo = Uri.encode(liveChannel.iconUrl)
                val encodedName = Uri.encode(liveChannel.name)
                val navUrl = "player/$encodedStreamUrl" +
                        "?logoUrl=$encodedLogo" +
                        "&channelName=$encodedName" +
                        "&httpReferrer=${Uri.encode(liveChannel.httpReferrer ?: "")}" +
                        "&isLive=1"
                navController.navigate(navUrl)
                Unit
            }

//Live screens
            2 -> {
                // Waits two frames before reading the selection.
                withFrameNanos { }
                withFrameNanos { }
                val selectedIndex = (primary as LiveViewModel).selectedIndex.value
                // The requester list is indexed directly with a bound taken from the category
                // list, so it must hold at least as many entries as there are categories.
                if (selectedIndex < 0 || selectedIndex >= (secondary as List<*>).size) return Unit
                val requester = (second as SnapshotStateList<FocusRequester>)[selectedIndex]
                requester.requestFocus()
                Unit
            }

            // Same steps as case 0, but the focused index comes from a SearchViewModel.
            3 -> {
                val itemsState = secondary as State<*>
                val requesters = second as SnapshotStateList<FocusRequester>
                if ((itemsState.value as List<*>).isEmpty()) return Unit
                (first as View).clearFocus()
                requesters.clear()
                for (j in 0 until (itemsState.value as List<*>).size) {
                    requesters.add(FocusRequester())
                }
                withFrameNanos { }
                val index = (primary as SearchViewModel).focusedIndex.value
                    .coerceIn(0, (itemsState.value as List<*>).lastIndex)
                val requester = requesters.getOrNull(index)
                if (requester != null) {
                    requester.requestFocus()
                } else {
                    Log.w(
                        "LiveCategoriesScreen",
                        "No FocusRequester found for index=$index, size=${requesters.size}"
                    )
                }
                Unit
            }

            4 -> {
                val isLoading = secondary as MutableState<Any?>
                val movieState = primary as MutableState<Any?>
                try {
                    // Runs BackgroundTask, built from the string in second, as the block on the IO
                    // dispatcher and stores its result, cast to MovieDetailsModel?, in movieState.
                    movieState.value = withContext(Dispatchers.IO, BackgroundTask(second as String, null, 4)) as MovieDetailsModel?
                } catch (e: Throwable) {
                    isLoading.value = false
                    throw e
                }
                isLoading.value = false
                Unit
            }

            5 -> {
                if ((primary as MutableState<*>).value as Boolean) {
                    val listState = first as LazyListState
                    // Only scrolls while the primary flag is true. The stored index is clamped to
                    // the list's bounds, and to 0 when the list is empty.
                    val index = (secondary as MutableIntState).intValue.coerceIn(0, maxOf(0, (second as List<*>).lastIndex))
                    // scrollToItem jumps without animation and suspends until the list is
                    // positioned.
                    listState.scrollToItem(index)
                }
                Unit
            }

//Series category screens
            else -> {
                // Default body for any other caseIndex, negative ones included. It follows the
                // same steps as case 0, but reads the int-state focusedIndex of a
                // ListFilterViewModel and logs under a different tag.
                val itemsState = secondary as State<*>
                val requesters = second as SnapshotStateList<FocusRequester>
                if ((itemsState.value as List<*>).isEmpty()) return Unit
                (first as View).clearFocus()
                requesters.clear()
                for (j in 0 until (itemsState.value as List<*>).size) {
                    requesters.add(FocusRequester())
                }
                withFrameNanos { }
                val index = (primary as ListFilterViewModel).focusedIndex.intValue
                    .coerceIn(0, (itemsState.value as List<*>).lastIndex)
                val requester = requesters.getOrNull(index)
                if (requester != null) {
                    requester.requestFocus()
                } else {
                    Log.w(
                        "SeriesCategoriesScreen",
                        "No FocusRequester found for index=$index, size=${requesters.size}"
                    )
                }
                Unit
            }
        }
    }
}
