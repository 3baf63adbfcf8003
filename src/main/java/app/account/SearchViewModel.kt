/*
 * Holds the state of the movie search screen: rawChannels is the source list, searchText the
 * query, and applyFilter writes the whole source or its name matches into filteredChannels. The
 * filter only changes when applyFilter runs. It reads searchText, not the Compose query field, so
 * typed text has to be copied into searchText first. isLoading and loading are one flow under two
 * names, and setPage records the focused card.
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
import models.MovieCategoryModel
import models.MovieModel
import storage.CacheStore

class SearchViewModel(
    app: Application
) : AndroidViewModel(app) {

    val cache = CacheStore(app)

    val allChannels = ChannelRepository(app).channels
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _channels =
        MutableStateFlow<List<MovieModel>>(emptyList())

    val channels: StateFlow<List<MovieModel>> = _channels

    val rawChannels =
        MutableStateFlow<List<MovieModel>>(emptyList())

    private val _filteredChannels =
        MutableStateFlow<List<MovieModel>>(emptyList())

    /**
     * Read-only view; only applyFilter writes the backing flow.
     */
    val filteredChannels: StateFlow<List<MovieModel>> = _filteredChannels

    val isLoading =
        MutableStateFlow(false)

    val loading: StateFlow<Boolean> = isLoading

    val categories =
        MutableStateFlow<List<MovieCategoryModel>>(emptyList())

    val isInSearchMode =
        MutableStateFlow(false)

    val query = mutableStateOf("")

    val selectedIndex = mutableStateOf(0)

    // The focused card; setPage writes it from the focus callbacks.
    val focusedIndex = mutableIntStateOf(0)

    val selectedTab = mutableIntStateOf(0)

    val searchText =
        MutableStateFlow("")

    /* ===========================
       APPLY FILTER
       =========================== */

    fun applyFilter() {

        val list = rawChannels.value
        val q = searchText.value

        _filteredChannels.value =
            if (q.isEmpty()) {

                list

            } else {

                list.filter {
                    // Both sides are lower-cased, so "desert" keeps "Desert Run"; an empty query
                    // returns the source list itself.
                    it.name.lowercase()
                        .contains(q.lowercase())
                }
            }
    }

    fun setPage(index: Int) {

        // Any index is stored as given, with no range check against the list.
        focusedIndex.intValue = index
    }
}
