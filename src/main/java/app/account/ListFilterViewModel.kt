/*
 * Holds the state of a filterable series list: rawItems is the source list, searchText the query,
 * and applyFilter writes either the whole source or the name matches into filteredItems. Nothing
 * recomputes the filter on its own, so callers run applyFilter after changing rawItems or
 * searchText. Several public names are the same object under two or three names (isLoading and
 * loading, selectedSeries and movieDetail, focusedIndex with selectedIndex and selectionIndex,
 * searchText and searchQuery), so a write through one is seen through the others. For the Playback
 * contract the config is items and the count is kept in pageIndex.
 */
package app.account

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import data.ChannelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import models.Category
import models.Playback
import models.SeriesModel
import storage.CacheStore

class ListFilterViewModel(
    app: Application
) : AndroidViewModel(app), Playback {

    val cache = CacheStore(app)

    /**
     * Eagerly starts collecting the repository at construction and keeps collecting until the view
     * model is cleared; until the first emission the value is an empty list.
     */
    val allChannels = ChannelRepository(app).channels
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /* ===========================
       STATE
       =========================== */

    val items =
        MutableStateFlow<List<SeriesModel>>(emptyList())

    val categories =
        MutableStateFlow(emptyList<Category>())

    val rawItems =
        MutableStateFlow<List<SeriesModel>>(emptyList())

    private val _filteredItems =
        MutableStateFlow<List<SeriesModel>>(emptyList())

    /**
     * Read-only view; only applyFilter writes the backing flow.
     */
    val filteredItems: StateFlow<List<SeriesModel>> = _filteredItems

    private val _errorMessage =
        MutableStateFlow<String?>(null)

    val errorMessage: StateFlow<String?> = _errorMessage

    val isLoading =
        MutableStateFlow(false)

    val loading: StateFlow<Boolean> = isLoading

    // The series opened from the list; its details head the seasons screen.
    val selectedSeries =
        MutableStateFlow<SeriesModel?>(null)

    val movieDetail: StateFlow<SeriesModel?> = selectedSeries

    // The focused card: the focus callback writes it as selectedIndex, focus is restored from
    // it as selectionIndex.
    val focusedIndex = mutableIntStateOf(0)

    val selectedIndex = focusedIndex

    val selectionIndex = focusedIndex

    val query = mutableStateOf("")

    val pageCounter = mutableIntStateOf(0)

    val pageIndex = mutableIntStateOf(0)

    val searchText =
        MutableStateFlow("")

    val searchQuery: StateFlow<String> = searchText

    /* ===========================
       VM CONTRACT
       =========================== */

    override fun getConfig() = items

    override fun getCount() = pageIndex.intValue

    override fun setTitle(title: String) {
        // This screen keeps no title
    }

    override fun setCount(count: Int) {
        // The count is kept in pageIndex, which getCount reads back.
        pageIndex.intValue = count
    }

    /* ===========================
       APPLY FILTER
       =========================== */

    fun applyFilter() {

        val base = rawItems.value
        val q = searchQuery.value

        _filteredItems.value =
            if (q.isEmpty()) {

                base

            } else {

                // Both sides are lower-cased, so the query "road" keeps a name "The Long Road"; an
                // empty query skips filtering and returns the source list itself.
                base.filter {
                    it.name.lowercase()
                        .contains(q.lowercase())
                }
            }
    }
}
