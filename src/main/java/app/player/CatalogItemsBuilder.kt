package app.player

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
    private val items: d1.r_2,
    private val viewModel: androidx.lifecycle.a_2,
    private val playerHost: a5.o0,
    private val categoriesState: t0.n2_2,
    private val isLoadingState: t0.z0_2,
    private val isErrorState: t0.z0_2,
    private val kind: Int
) : m8.g_2 {

    @Suppress("UNCHECKED_CAST")
    override fun b(itemScope: Any?, indexValue: Any?, composerValue: Any?, changedValue: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (indexValue as Number).toInt()
                val composer = composerValue as t0.l_2
                var changed = (changedValue as Number).toInt()
                val viewModel = viewModel as LiveViewModel
                // When the caller left the index bits (0x30) empty, they are filled in: 32 if the
                // composer reports the index changed, 16 if not.
                if (changed and 0x30 == 0) {
                    changed = changed or (if ((composer as t0.p_2).d(index)) 32 else 16)
                }
                // Mask 0x91 keeps bits 1, 16 and 128. The result is 144 only when the index is
                // unchanged (16), bit 128 is set and bit 1 is clear. Only then, and when z()
                // allows, is the card skipped.
                if (changed and 0x91 == 144 && (composer as t0.p_2).z()) {
                    composer.Q()
                } else {
                    // The index must be valid in both categoriesState and items;
                    // CatalogContentBuilder emits cards only when the two sizes match.
                    val item = (categoriesState.value as List<*>)[index] as LiveCategoryModel
                    val content = b1.f_2.e(-379664985, LiveCategoryCardContent(item, 0), composer)
                    // Each card attaches its own requester, items[index].
                    val focusModifier = androidx.compose.ui.focus.a_2.b(androidx.compose.foundation.layout.c_2.a,
                        items[index] as k1.q_2)
                    val composerImpl = composer as t0.p_2
                    composerImpl.V(-581550606)
                    val viewModelChanged = composerImpl.h(viewModel)
                    val indexBits = changed and 0x70
                    // The focus handler captures viewModel and index, so a change in either one
                    // rebuilds it.
                    val invalid = viewModelChanged or (indexBits == 32)
                    var focusHandler = composerImpl.K()
                    val empty = t0.k.a
                    if (invalid || focusHandler === empty) {
                        focusHandler = ItemFocusHandler(viewModel, index, 0)
                        composerImpl.g0(focusHandler)
                    }
                    val onFocusChanged = focusHandler as (Any?) -> Unit
                    composerImpl.p(false)
                    val focusedModifier = androidx.compose.ui.focus.a_2.c(focusModifier, onFocusChanged)
                    composerImpl.V(-581540745)
                    // Border only on the focused card while nothing is loading or failed.
                    val border: f1.p_2 =
                        if ((viewModel.focusedIndex.value as Number).toInt() == index && !(isLoadingState.value as Boolean)
                            && !(isErrorState.value as Boolean)) {
                            // The border is width 3, in the colour read from the composition local
                            // q0.x.a.
                            r2.b_2.n(3, (composerImpl.j(q0.x.a) as q0.w_2).j, h0.f_2.a(12))
                        } else {
                            f1.m_2.d
                        }
                    composerImpl.p(false)
                    // The border is chained after the focus modifiers.
                    val cardModifier = focusedModifier.e(border)
                    composerImpl.V(-581527556)
                    val navController = playerHost
                    // LiveItemClickHandler captures viewModel, index, navController and item, so a
                    // change in any of the four rebuilds the remembered handler.
                    val invalidClick = composerImpl.h(viewModel) or (indexBits == 32) or composerImpl.h(navController) or
                        composerImpl.f(item)
                    var clickHandler = composerImpl.K()
                    if (invalidClick || clickHandler === empty) {
                        clickHandler = LiveItemClickHandler(viewModel, index, navController, item)
                        composerImpl.g0(clickHandler)
                    }
                    val onClick = clickHandler as () -> Unit
                    composerImpl.p(false)
                    q0.j1_2.a(content,
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.e(cardModifier, null,
                            onClick, 7), 8), null, null, 0f, 0f, composerImpl, 6, 508)
                    q0.k2_2.c(null, 0f, 0L, composerImpl, 0)
                }
                return Unit
            }
            1 -> {
                val index = (indexValue as Number).toInt()
                val composer = composerValue as t0.l_2
                var changed = (changedValue as Number).toInt()
                val viewModel = viewModel as SearchViewModel
                if (changed and 0x30 == 0) {
                    changed = changed or (if ((composer as t0.p_2).d(index)) 32 else 16)
                }
                if (changed and 0x91 == 144 && (composer as t0.p_2).z()) {
                    composer.Q()
                } else {
                    val item = (categoriesState.value as List<*>)[index] as MovieCategoryModel
                    val content = b1.f_2.e(1166516655, MovieCategoryCardContent(item, 0), composer)
                    val focusModifier = androidx.compose.ui.focus.a_2.b(androidx.compose.foundation.layout.c_2.a,
                        items[index] as k1.q_2)
                    val composerImpl = composer as t0.p_2
                    composerImpl.V(-389498452)
                    val invalid = composerImpl.h(viewModel) or (changed and 0x70 == 32)
                    var focusHandler = composerImpl.K()
                    val empty = t0.k.a
                    if (invalid || focusHandler === empty) {
                        focusHandler = ItemFocusHandler(viewModel, index, 1)
                        composerImpl.g0(focusHandler)
                    }
                    val onFocusChanged = focusHandler as (Any?) -> Unit
                    composerImpl.p(false)
                    val focusedModifier = androidx.compose.ui.focus.a_2.c(focusModifier, onFocusChanged)
                    composerImpl.V(-389488591)
                    // Same rule as the live card: the border shows only on the focused card while
                    // nothing is loading or failed.
                    val border: f1.p_2 =
                        if ((viewModel.focusedIndex.value as Number).toInt() == index && !(isLoadingState.value as Boolean)
                            && !(isErrorState.value as Boolean)) {
                            r2.b_2.n(3, (composerImpl.j(q0.x.a) as q0.w_2).j, h0.f_2.a(12))
                        } else {
                            f1.m_2.d
                        }
                    composerImpl.p(false)
                    val cardModifier = focusedModifier.e(border)
                    composerImpl.V(-389475722)
                    val navController = playerHost
                    // ActionTask captures only navController and item, so viewModel and index do
                    // not key this handler.
                    val invalidClick = composerImpl.h(navController) or composerImpl.f(item)
                    var clickHandler = composerImpl.K()
                    if (invalidClick || clickHandler === empty) {
                        // Action code 7 is used for movie items; the category branch passes 8 with
                        // the same navController.
                        clickHandler = ActionTask(navController, 7, item)
                        composerImpl.g0(clickHandler)
                    }
                    val onClick = clickHandler as () -> Unit
                    composerImpl.p(false)
                    q0.j1_2.a(content,
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.e(cardModifier, null,
                            onClick, 7), 8), null, null, 0f, 0f, composerImpl, 6, 508)
                    q0.k2_2.c(null, 0f, 0L, composerImpl, 0)
                }
                return Unit
            }
            else -> {
                val index = (indexValue as Number).toInt()
                val composer = composerValue as t0.l_2
                var changed = (changedValue as Number).toInt()
                val viewModel = viewModel as ListFilterViewModel
                if (changed and 0x30 == 0) {
                    changed = changed or (if ((composer as t0.p_2).d(index)) 32 else 16)
                }
                if (changed and 0x91 == 144 && (composer as t0.p_2).z()) {
                    composer.Q()
                } else {
                    val item = (categoriesState.value as List<*>)[index] as Category
                    val content = b1.f_2.e(582435975, CategoryCardContent(item, 0), composer)
                    val focusModifier = androidx.compose.ui.focus.a_2.b(androidx.compose.foundation.layout.c_2.a,
                        items[index] as k1.q_2)
                    val composerImpl = composer as t0.p_2
                    composerImpl.V(-257799763)
                    val invalid = composerImpl.h(viewModel) or (changed and 0x70 == 32)
                    var focusHandler = composerImpl.K()
                    val empty = t0.k.a
                    if (invalid || focusHandler === empty) {
                        focusHandler = ItemFocusHandler(viewModel, index, 2)
                        composerImpl.g0(focusHandler)
                    }
                    val onFocusChanged = focusHandler as (Any?) -> Unit
                    composerImpl.p(false)
                    val focusedModifier = androidx.compose.ui.focus.a_2.c(focusModifier, onFocusChanged)
                    composerImpl.V(-257790666)
                    val border: f1.p_2 =
                        if (viewModel.focusedIndex.f() == index && !(isLoadingState.value as Boolean)
                            && !(isErrorState.value as Boolean)) {
                            r2.b_2.n(3, (composerImpl.j(q0.x.a) as q0.w_2).j, h0.f_2.a(12))
                        } else {
                            f1.m_2.d
                        }
                    composerImpl.p(false)
                    val cardModifier = focusedModifier.e(border)
                    composerImpl.V(-257778359)
                    val navController = playerHost
                    val invalidClick = composerImpl.h(navController) or composerImpl.f(item)
                    var clickHandler = composerImpl.K()
                    if (invalidClick || clickHandler === empty) {
                        clickHandler = ActionTask(navController, 8, item)
                        composerImpl.g0(clickHandler)
                    }
                    val onClick = clickHandler as () -> Unit
                    composerImpl.p(false)
                    q0.j1_2.a(content,
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.e(cardModifier, null,
                            onClick, 7), 8), null, null, 0f, 0f, composerImpl, 6, 508)
                    q0.k2_2.c(null, 0f, 0L, composerImpl, 0)
                }
                return Unit
            }
        }
    }

}
