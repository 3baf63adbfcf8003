/*
 * Holds the state of a channel list screen. Favorites from ChannelRepository flow through
 * LambdaDispatcher into channels, liveChannels and displayItems, which the Playback methods
 * expose. Several fields are aliases of the same object, so writing through either name changes
 * both. Opening a channel hands the work to SuspendTaskRunner, and marking a series hands it to
 * SeriesSelectAction.
 */
package app.account

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.player.SeriesSelectAction
import app.player.SuspendTaskRunner
import data.ChannelRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import models.FavoriteItem
import models.IPTVAccount
import models.LiveModel
import models.Playback

class LiveChannelViewModel(application: Application) : AndroidViewModel(application), Playback {

    val database = ChannelRepository(application)
    val repository = database

    var currentTitle: String = ""
    val channels = MutableStateFlow(emptyList<FavoriteItem>())
    val channelsFlow = channels
    val channelsSource = channelsFlow
    val liveChannels = MutableStateFlow(emptyList<FavoriteItem>())
    val liveChannelsFlow = liveChannels
    val displayItems = MutableStateFlow(emptyList<LiveModel>())
    val displayItemsFlow = displayItems
    /**
     * Collection starts eagerly at creation. Until the repository emits, the value is empty, so
     * isMovieFavorite answers false.
     */
    val allFavorites = database.favorites.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val favorites = allFavorites

    val focusedIndex = mutableIntStateOf(0)
    val selectedIndex = focusedIndex
    val searchText = MutableStateFlow("")
    val searchTextFlow = searchText
    val searchTextSource = searchTextFlow
    val loading = MutableStateFlow(false)
    val loadingFlow = loading
    val pendingItems = mutableIntStateOf(0)

    // Stream id of the last focused row; the list reselects the row holding it.
    var focusedStreamId: Int? = null

    init {
        // This is a second collector of the same favorites flow. Each emission rewrites channels,
        // liveChannels and displayItems.
        viewModelScope.launch { database.favorites.collect(LambdaDispatcher(0, this@LiveChannelViewModel)) }
    }

    override fun getConfig() = displayItemsFlow

    override fun getCount(): Int
    {
        // getCount and setCount both use focusedIndex.
        return focusedIndex.intValue
    }

    override fun setTitle(title: String) {
        currentTitle = title
    }
    override fun setCount(newCount: Int) {
        focusedIndex.intValue = newCount
    }
    fun openChannel(item: FavoriteItem) {
        // The task runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { SuspendTaskRunner(1, this@LiveChannelViewModel, item, 0).run(this) }
    }

    /**
     * The heart of MovieDetailItem, the header of a series' details: marks or unmarks the series
     * of this account (SeriesSelectAction stores it).
     */
    fun addItemToFavorite(account: IPTVAccount, streamId: Int, name: String, logoUrl: String) {
        SeriesSelectAction(account, this, streamId, name, logoUrl)()
    }

    /**
     * Returns true only for a series entry that matches both the stream id and the account id. An
     * entry of any other type with the same ids does not count.
     */
    fun isMovieFavorite(account: IPTVAccount, streamId: Int): Boolean =
        allFavorites.value.any { it.type == "series" && it.streamId == streamId && it.accountId == account.id }
}
