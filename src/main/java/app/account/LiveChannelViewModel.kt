package app.account

import android.app.Application
import androidx.lifecycle.a_2
import androidx.lifecycle.k0_2
import app.compose.ChannelRepository
import app.player.SuspendTaskBundle
import app.player.SuspendTaskRunner
import models.FavoriteItem
import models.LiveModel
import models.Playback
import t0.e1_2
import v8.w_2
import app.channel.e0_2
import app.channel.h0_2

class LiveChannelViewModel(application: Application) : a_2(application), Playback {

    val database = ChannelRepository(application)

    init {
        // Created without being kept
        e0_2.c(emptyList<FavoriteItem>())
        e0_2.c<Any?>(null)
    }

    var currentTitle: String = ""
    val channels = e0_2.c(emptyList<FavoriteItem>())
    val channelsFlow = channels
    val liveChannels = e0_2.c(emptyList<FavoriteItem>())
    val liveChannelsFlow = liveChannels
    val displayItems = e0_2.c(emptyList<LiveModel>())
    val displayItemsFlow = displayItems
    val searchResults = e0_2.m(database.favorites, k0_2.j(this), h0_2.a, emptyList())

    init {
        // Created without being kept
        e1_2(0)
    }

    val selectedIndexes = e1_2(0)
    val searchText = e0_2.c("")
    val searchTextFlow = searchText
    val loading = e0_2.c(false)
    val loadingFlow = loading
    val pendingItems = e1_2(0)

    init {
        // Properties and init blocks run in declaration order. This launch must stay after every
        // field it may touch, or it would see them unset.
        w_2.q(k0_2.j(this), null, null, SuspendTaskBundle(this, null, 3), 3)
    }

    /**
     * Playback reads the LiveModel list built from the live channels.
     */
    override fun getConfig() = displayItemsFlow

    override fun getCount(): Int
    {
        // getCount and setCount both use selectedIndexes.
        return selectedIndexes.f()
    }

    override fun setTitle(title: String) {
        currentTitle = title
    }
    override fun setCount(newCount: Int) {
        selectedIndexes.h(newCount)
    }
    fun openChannel(item: FavoriteItem) {
        // Each call launches a separate task, so repeated taps start repeated runs.
        w_2.q(k0_2.j(this), null, null, SuspendTaskRunner(this, item, null, 1), 3)
    }
}
