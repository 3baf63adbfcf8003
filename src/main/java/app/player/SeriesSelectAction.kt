/*
 * Click callback that wraps a series as a FavoriteItem of type "series" and opens it through the
 * view model; the series id serves as both stream URL and stream id.
 */
package app.player

import app.account.LiveChannelViewModel
import models.FavoriteItem
import models.IPTVAccount

class SeriesSelectAction(
    private val account: IPTVAccount?,
    private val iptvViewModel: LiveChannelViewModel,
    private val seriesId: Int,
    private val seriesName: String,
    private val coverUrl: String,
) : () -> Unit {
    override fun invoke() {
        // `account` must be non-null when clicked, otherwise this throws NullPointerException.
        val currentAccount = account!!
        val stream = FavoriteItem(
            streamUrl = seriesId.toString(), streamId = seriesId, name = seriesName, logoUrl = coverUrl,
            httpReferrer = "", accountId = currentAccount.id, type = "series"
        )
        iptvViewModel.openChannel(stream)
    }
}
