/*
 * Draws one focusable, clickable list row for the category at a given position from the shared
 * categories state, the matching focus requester and the view model's focused index. Every branch
 * follows the same steps: cast the view model and the item, attach the requester, hook focus
 * changes to a remembered callback, add a border when this row is the focused one, remember a
 * click handler, then emit a ListItem followed by a divider. The constructor's kind must match the
 * concrete view model and item types, or the casts throw.
 */
package app.player

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.NavController
import app.account.ListFilterViewModel
import app.account.LiveViewModel
import app.account.SearchViewModel
import models.Category
import models.LiveCategoryModel
import models.MovieCategoryModel

/**
 * Item content for one card of a catalog list. The card at `index` gets its focus requester,
 * a border while it is the view model's focused item and nothing is loading or failed, and a
 * click action. `kind` picks the view model and item type:
 *
 * - 0 -> [LiveViewModel] with [LiveCategoryModel] items.
 * - 1 -> [SearchViewModel] with [MovieCategoryModel] items.
 * - 2 -> [ListFilterViewModel] with [Category] items.
 */
class CatalogItemsBuilder(
    private val items: SnapshotStateList<FocusRequester>,
    private val viewModel: AndroidViewModel,
    private val navController: NavController,
    private val categoriesState: State<List<*>>,
    private val isLoadingState: State<Boolean>,
    private val isErrorState: State<Boolean>,
    private val kind: Int
) {

    /**
     * index must be valid for both categoriesState.value and items; otherwise a list lookup throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(index: Int) {
        when (kind) {
            0 -> {
                val viewModel = viewModel as LiveViewModel
                // The cast throws ClassCastException if the categories state holds another item
                // type for kind 0.
                val item = categoriesState.value[index] as LiveCategoryModel
                val focusModifier = Modifier.fillMaxWidth().focusRequester(items[index])
                // Keyed on viewModel and index, so recomposition reuses one callback and builds a
                // new one only when the row moves to another position or view model.
                val onFocusChanged = remember(viewModel, index) { FocusLambda(viewModel, index, 2) }
                val focusedModifier = focusModifier.onFocusChanged { onFocusChanged(it) }
                // Border only on the focused card while nothing is loading or failed.
                val border =
                    if (viewModel.focusedIndex.value == index && !isLoadingState.value && !isErrorState.value) {
                        // The border is width 3, in the colour scheme's primary colour.
                        Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(12))
                    } else {
                        Modifier
                    }
                // Padding comes after clickable, so it sits inside the border and the click area,
                // and both span the row's full width.
                val cardModifier = focusedModifier.then(border)
                // LiveChannelsAction captures viewModel, index, navController and item, so a
                // change in any of the four rebuilds the remembered handler.
                val onClick = remember(viewModel, index, navController, item) {
                    LiveChannelsAction(viewModel, index, navController, item)
                }
                ListItem(
                    headlineContent = { Text(item.categoryName) },
                    modifier = cardModifier.clickable(onClick = onClick).padding(8.dp)
                )
                // Every row gets a divider after it, including the last one.
                HorizontalDivider()
            }
            1 -> {
                val viewModel = viewModel as SearchViewModel
                val item = categoriesState.value[index] as MovieCategoryModel
                val focusModifier = Modifier.fillMaxWidth().focusRequester(items[index])
                // The remembered callback takes the same viewModel and index keys as in kind 0.
                val onFocusChanged = remember(viewModel, index) { FocusLambda(viewModel, index, 1) }
                val focusedModifier = focusModifier.onFocusChanged { onFocusChanged(it) }
                val border =
                    if (viewModel.focusedIndex.intValue == index && !isLoadingState.value && !isErrorState.value) {
                        Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(12))
                    } else {
                        Modifier
                    }
                val cardModifier = focusedModifier.then(border)
                // Unlike kind 0, the handler is keyed only on navController and item, because
                // ActionTask receives no view model or index.
                val onClick = remember(navController, item) {
                    ActionTask(navController, 7, item)
                }
                ListItem(
                    headlineContent = { ContentLambda(item, 0)() },
                    modifier = cardModifier.clickable { onClick() }.padding(8.dp)
                )
                HorizontalDivider()
            }
            else -> {
                val viewModel = viewModel as ListFilterViewModel
                val item = categoriesState.value[index] as Category
                val focusModifier = Modifier.fillMaxWidth().focusRequester(items[index])
                // Here the remembered callback goes straight to onFocusChanged instead of being
                // wrapped in a lambda, so it must itself accept the FocusState.
                val onFocusChanged = remember(viewModel, index) { filterSelectionCallback(viewModel, index) }
                val focusedModifier = focusModifier.onFocusChanged(onFocusChanged)
                val border =
                    if (viewModel.focusedIndex.intValue == index && !isLoadingState.value && !isErrorState.value) {
                        Modifier.border(3.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(12))
                    } else {
                        Modifier
                    }
                val cardModifier = focusedModifier.then(border)
                // Keyed on navController and item, so a row that shows a different Category at the
                // same index gets a fresh handler.
                val onClick = remember(navController, item) { ActionTask(navController, 8, item) }
                ListItem(
                    headlineContent = { Text(item.categoryName) },
                    modifier = cardModifier.clickable { onClick() }.padding(8.dp)
                )
                HorizontalDivider()
            }
        }
    }

}
