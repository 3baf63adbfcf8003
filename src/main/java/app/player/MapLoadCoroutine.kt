/*
 * Fetches a series' episode map on the IO dispatcher and stores the result in the shared state
 * once control is back in the caller's context. A null account skips the fetch and leaves
 * resultState unchanged.
 */
package app.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.IPTVAccount
import app.iptv.SeriesEpisodesFetcher

class MapLoadCoroutine(
    private val account: IPTVAccount?,
    private val seriesId: Int,
    private val resultState: MutableState<Map<*, *>>,
    private val loadingState: MutableState<Boolean>,
) {
    suspend fun invoke(scope: CoroutineScope) {
        account?.let {
            val result = withContext(Dispatchers.IO) {
                SeriesEpisodesFetcher(it.url, it.username ?: "", it.password ?: "", seriesId).fetch()
            }
            resultState.value = result
        }
        // This runs whether or not an account exists, but it is not reached if the fetch throws.
        loadingState.value = false
    }
}
