/*
 * Builds a callback whose behavior depends on a kind chosen at construction: kind 0 reacts to
 * focus changes, kind 2 fills a lazy list, and kind 1 and the default branch fill a lazy grid. The
 * four untyped fields hold different objects for each kind, and invoke casts them back in the same
 * order each constructor stored them, so a constructor and its branch must stay in step. The grid
 * and list branches hand their fields to IndexedItemContent and tag items with ItemContentType.
 * Every call returns Unit.
 */
package app.player

import android.view.View
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import models.ItemGroup
import viewmodel.ChannelViewModel
import viewmodel.EPGViewModel
import app.account.LiveViewModel

/**
 * The unchecked casts in invoke are sound only when the field layout matches the kind's
 * constructor.
 */
@Suppress("UNCHECKED_CAST")
class LazyListBuilder2 : (Any?) -> Any? {
    /**
     * Picks the branch in invoke and is fixed once the object is built.
     */
    private val kind: Int
    /**
     * The rows passed to item content; in kind 1 only its size matters for the guard.
     */
    private val items: List<*>
    /**
     * Holds the second list, the ItemGroup or the coroutine scope, depending on kind.
     */
    private val source: Any?
    private val model: Any?
    private val target: Any?
    private val holder: Any?

    constructor(
        items: List<*>,
        others: List<*>,
        model: androidx.lifecycle.a_2,
        navigator: NavController,
        state: MutableState<Boolean>,
        kind: Int
    ) {
        // Kind comes from the caller. Branch 1 and the default branch read the fields in this
        // layout, so the caller should pass a kind other than 0 or 2 here.
        this.kind = kind
        this.items = items
        source = others
        this.model = model
        target = navigator
        holder = state
    }

    constructor(
        items: List<*>,
        group: ItemGroup,
        state: MutableState<Boolean>,
        firstIndex: MutableIntState,
        secondIndex: MutableIntState
    ) {
        // Kind 2 is fixed. Group, state and the two index states land in source, model, target and
        // holder, and branch 2 reads them back in that order.
        kind = 2
        this.items = items
        source = group
        model = state
        target = firstIndex
        holder = secondIndex
    }

    constructor(
        coroutineScope: CoroutineScope,
        viewModel: EPGViewModel,
        items: List<*>,
        view: View,
        requester: d1.r_2
    ) {
        // Kind 0 is fixed, and invoke then expects a FocusState argument.
        kind = 0
        source = coroutineScope
        model = viewModel
        this.items = items
        target = view
        holder = requester
    }

    /**
     * The argument must be a FocusState for kind 0, a LazyListScope for kind 2 and a LazyGridScope
     * otherwise; any other type throws ClassCastException at the cast.
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> {
                val coroutineScope = source as CoroutineScope
                val viewModel = model as EPGViewModel
                val view = target as View
                val requester = holder as d1.r_2
                val state = argument as FocusState
                // Only losing focus does anything. The task is launched and not awaited, so invoke
                // returns before FocusLostTask runs.
                if (!state.isFocused) {
                    coroutineScope.launch(block = FocusLostTask(viewModel, items, view, requester))
                }
            }
            1 -> {
                val others = source as List<*>
                val viewModel = model as LiveViewModel
                val navigator = target as NavController
                val state = holder as MutableState<Boolean>
                val gridScope = argument as LazyGridScope
                // The count comes from others, and items is passed alongside it. When the sizes
                // differ, for example 5 and 4, no items are added to the grid at all.
                if (items.size == others.size) {
                    gridScope.items(
                        count = others.size,
                        contentType = ItemContentType(3, others),
                        itemContent = composableLambdaInstance(
                            1229287273,
                            true,
                            IndexedItemContent(others, items, viewModel, navigator, state, 0)
                        ) as @Composable LazyGridItemScope.(Int) -> Unit
                    )
                }
            }
            2 -> {
                val group = source as ItemGroup
                val state = model as MutableState<Boolean>
                val firstIndex = target as MutableIntState
                val secondIndex = holder as MutableIntState
                val listScope = argument as LazyListScope
                // With a null key, items are keyed by position, so reordering the list moves item
                // state along with the index.
                listScope.items(
                    count = items.size,
                    key = null,
                    contentType = ItemContentType(4, items),
                    itemContent = composableLambdaInstance(
                        -1091073711,
                        true,
                        IndexedItemContent(items, group, state, firstIndex, secondIndex)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }
            else -> {
                val others = source as List<*>
                val viewModel = model as ChannelViewModel
                val navigator = target as NavController
                val state = holder as MutableState<Boolean>
                val gridScope = argument as LazyGridScope
                // Unlike branch 1, this branch has no size check, takes its count from items and
                // passes the two lists in the opposite order with mode 2.
                gridScope.items(
                    count = items.size,
                    contentType = ItemContentType(8, items),
                    itemContent = composableLambdaInstance(
                        1229287273,
                        true,
                        IndexedItemContent(items, others, viewModel, navigator, state, 2)
                    ) as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
        }
        // The result is always Unit, whatever the kind.
        return Unit
    }
}
