package app.player

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.account.ListFilterViewModel
import app.account.LiveChannelViewModel
import app.account.LiveViewModel
import app.account.LoadChannelsTask
import app.account.SearchViewModel
import app.iptv.PlaylistType
import app.iptv.XtreamParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import models.IPTVAccount

/**
 * The branch value picks the job, and the four slots are cast to different types in each branch.
 * Callers must fill them in the order their branch expects, or a ClassCastException is thrown.
 */
class ChannelLoadTask(
    private val branch: Int,
    private var primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        when (branch) {
            0 -> {
                val selectedIndex = (tertiary as LiveChannelViewModel).selectedIndex
                val stateVar = primary as MutableState<*>
                val hasFocus = secondary as MutableState<*>

                // Selection is only pushed when the field does not already hold focus and the list
                // has items. An empty list skips the lookup entirely.
                if (!(hasFocus.value as Boolean) && (stateVar.value as Collection<*>).isNotEmpty()) {
                    val itemCount = (stateVar.value as Collection<*>).size
                    val index = selectedIndex.f()
                    // The bounds check skips a stale index left behind after the list shrank. For
                    // example, index 5 with 3 items does nothing.
                    if (index >= 0 && index < itemCount) {
                        k1.q_2.b((quaternary as d1.r_2).get(selectedIndex.f()) as k1.q_2)
                    }
                }
            }
            1 -> {
                val vm = secondary as LiveViewModel
                val item = primary as IPTVAccount?
                if (item != null) {
                    val client = XtreamParser.httpClient
                    // A type of "m3u" in any letter case selects M3U. Every other value, including
                    // an empty one, falls through to Xtream.
                    val type = if (item.type.equals("m3u", true)) {
                        PlaylistType.M3U
                    } else {
                        PlaylistType.XTREAM
                    }
                    val categoryId = tertiary as String
                    vm.viewModelScope.launch(
                        block = LoadChannelsTask(
                            vm,
                            categoryId,
                            item.id,
                            item.username,
                            item.password,
                            type,
                            item.url,
                            null
                        )
                    )
                    vm.channels.value.size
                    vm.categories.value.size
                    vm.loadState.value.toString()
                }
            }
            2 -> {
                val center = primary as MutableState<*>
                val result = secondary as List<*>
                val argb = tertiary as LiveViewModel
                val sidebar = quaternary as d1.r_2

                // Same focus and bounds rule as branch 0, with the index taken from the view
                // model's count.
                if (!(center.value as Boolean) && result.isNotEmpty()) {
                    val size = result.size
                    val index = argb.getCount()
                    if (index >= 0 && index < size) {
                        k1.q_2.b(sidebar.get(argb.getCount()) as k1.q_2)
                    }
                }
            }
            3 -> {
                (tertiary as CoroutineScope).launch(
                    block = TextStateTask(
                        quaternary as String,
                        primary as MutableState<*>,
                        secondary as MutableState<*>,
                        null,
                        4
                    )
                )
            }
            4 -> {
                val state = primary as MutableState<*>
                val argb = secondary as List<*>
                val padding = tertiary as SearchViewModel
                val sidebar = quaternary as List<*>

                val selectedIndex = padding.selectedIndex
                if (!(state.value as Boolean) && argb.isNotEmpty()) {
                    val size = argb.size
                    // The selected index may be held as any Number. toInt truncates it, so 2.7
                    // becomes 2.
                    val index = (selectedIndex.value as Number).toInt()
                    if (index >= 0 && index < size) {
                        k1.q_2.b(sidebar[(selectedIndex.value as Number).toInt()] as k1.q_2)
                    }
                }
            }
            5 -> {
                val state = primary as MutableState<*>
                val argb = secondary as List<*>
                val dp = tertiary as ListFilterViewModel
                val sidebar = quaternary as List<*>

                val selectionIndex = dp.selectionIndex
                if (!(state.value as Boolean) && argb.isNotEmpty()) {
                    val size = argb.size
                    val index = selectionIndex.f()
                    if (index >= 0 && index < size) {
                        k1.q_2.b(sidebar[selectionIndex.f()] as k1.q_2)
                    }
                }
            }
            6 -> {
                val backStackSizeMap = secondary as MutableMap<Any?, Any?>
                val transition = primary as t.q1_2
                val currentState = transition.a.b()
                val targetState = transition.d
                // Back-stack work runs only once the transition has settled, meaning its current
                // state equals the target.
                val isTopVisible = currentState == targetState.value

                if (isTopVisible) {
                    val visibleEntries = (tertiary as State<*>).value as List<*>
                    val navManager = quaternary as b5.i_2
                    visibleEntries.forEach { entry ->
                        navManager.b().b(entry as a5.l_2)
                    }

                    // Only the entry keyed to the target state survives. The filter builds a
                    // separate list, so removing while looping over it leaves the map's own
                    // iteration untouched.
                    val itemsToRemove = backStackSizeMap.entries.filter { entry ->
                        entry.key != (targetState.value as a5.l_2).i
                    }
                    itemsToRemove.forEach { entry ->
                        backStackSizeMap.remove(entry.key)
                    }
                }
            }
            else -> {
                val pointerScope = secondary as y1.v_2
                // UNDISPATCHED runs each block in the caller's frame until its first suspension.
                // Both pointer handlers are therefore started before this call returns.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = i0.c0_2(pointerScope, tertiary as i0.a1_2, null, 0)
                )
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = GestureTask(pointerScope, quaternary as m0.k0_2, null, 10)
                )
            }
        }
    }
}
