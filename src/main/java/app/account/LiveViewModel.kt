/*
 * Keeps the live TV screen's state: the categories fetched for an account, the channels of the
 * chosen category, and visibleChannels derived from them by the search text. loadCategories
 * fetches on the IO dispatcher inside viewModelScope and raises loading for the duration; refresh
 * repeats it for the last account passed in. channels is written from outside, and applyFilter
 * must be called afterwards to update visibleChannels. For the Playback contract the config is
 * visibleChannels, the count is selectedIndex and the title becomes selectedCategory.
 */
package app.account

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.iptv.LiveCategoriesFetcher
import data.ChannelRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.IPTVAccount
import models.LiveCategoryModel
import models.Playback
import models.LiveModel
import storage.CacheStore

class LiveViewModel(
    app: Application
) : AndroidViewModel(app), Playback {

    val repository = CacheStore(app)

    /**
     * Returns the same CacheStore instance as repository on every read.
     */
    val cache get() = repository

    val allChannels = ChannelRepository(app).channels
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /* ===========================
       STATE
       =========================== */

    private val _categories = MutableStateFlow(emptyList<LiveCategoryModel>())

    val categories: StateFlow<List<LiveCategoryModel>> = _categories

    val channels = MutableStateFlow<List<LiveModel>>(emptyList())

    val channelList: StateFlow<List<LiveModel>> = channels

    private val _visibleChannels =
        MutableStateFlow<List<LiveModel>>(emptyList())

    val visibleChannels: StateFlow<List<LiveModel>> = _visibleChannels

    val loading = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = loading

    // Compose State

    val searchInput = mutableStateOf("")

    val focusedIndex = mutableStateOf(0)

    val selectedIndex = mutableStateOf(0)

    val searchText = MutableStateFlow("")

    val query: StateFlow<String> = searchText

    val errorVisible = MutableStateFlow(true)

    val errorState =
        MutableStateFlow(false)

    val selectedCategory =
        mutableStateOf<String?>(null)

    val playingIndex = mutableIntStateOf(0)

    val listState =
        mutableIntStateOf(0)

    /* ===========================
       VM CONTRACT
       =========================== */

    override fun getConfig() = visibleChannels

    /**
     * Reads selectedIndex, the field setCount writes; setPage writes focusedIndex instead.
     */
    override fun getCount() = selectedIndex.value

    override fun setTitle(title: String) {
        selectedCategory.value = title
    }

    override fun setCount(count: Int) {
        selectedIndex.value = count
    }

    /* ===========================
       APPLY FILTER
       =========================== */

    fun applyFilter() {

        val src = channels.value
        val q = query.value

        _visibleChannels.value =
            if (q.isNotEmpty()) {

                src.filter {
                    // The second argument ignores case, so "news" matches "Evening News"; an empty
                    // query returns the source list unchanged.
                    it.name.contains(q, true)
                }

            } else {

                src
            }
    }

    fun setPage(index: Int) {
        focusedIndex.value = index
    }

    /** Grid (true) or list (false) layout of the categories. */
    val toggleState = MutableStateFlow(false)

    // Account whose categories were last loaded; refresh() loads them again.
    private var categoriesAccount: IPTVAccount? = null

    /** Fetches the account's live categories into categories; loading is true meanwhile. */
    fun loadCategories(account: IPTVAccount) {
        // Stored before the coroutine starts, so refresh repeats this account even while the fetch
        // is still running.
        categoriesAccount = account
        viewModelScope.launch {
            loading.value = true
            _categories.value = withContext(Dispatchers.IO) {
                // A missing username or password is sent as an empty string.
                LiveCategoriesFetcher(account.url, account.username ?: "", account.password ?: "").fetch()
            }
            loading.value = false
        }
    }

    fun refresh() {
        // Does nothing until loadCategories has been called at least once.
        categoriesAccount?.let { loadCategories(it) }
    }
}
