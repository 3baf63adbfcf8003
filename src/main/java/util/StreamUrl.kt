package util

import models.IPTVAccount
import models.LiveModel

/**
 * The live URL rule of SuspendTask 1: a non-empty directSource, then a non-empty favorite URL,
 * then the Xtream URL /live/<username>/<password>/<id>.<type>, then the raw stream URL.
 */
fun buildStreamUrl(account: IPTVAccount, live: LiveModel, type: String): String {
    val directSource = live.directSource
    return when {
        directSource != null && directSource.isNotEmpty() -> directSource
        live.favoriteStreamUrl.isNotEmpty() -> live.favoriteStreamUrl
        account.type.equals("xtream", true) ->
            "${account.url.removeSuffix("/")}/live/${account.username}/${account.password}/${live.streamUrl}.$type"
        else -> live.streamUrl
    }
}
