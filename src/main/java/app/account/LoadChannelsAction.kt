/*
 * Loads one category's live channels into a LiveViewModel and reapplies its search filter. The
 * category "-1" is built from the account's stored channels. Any other category is read from the
 * cache store by a key; when that gives no entry, it is fetched on the IO dispatcher in Xtream or
 * M3U form and then cached as a JSON array. The owner's loading flag is raised at the start and
 * lowered in finally on every path, including the early return and failures. As a suspend operator
 * it is invoked from a coroutine.
 */
package app.account

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.iptv.XtreamParser
import app.player.IptvLoaderCoroutine
import models.LiveModel
import app.iptv.PlaylistType
import org.json.JSONArray

class LoadChannelsAction(
    private val owner: LiveViewModel,
    private val categoryId: String,
    private val accountId: String,
    private val username: String?,
    private val password: String?,
    private val sourceType: PlaylistType,
    private val baseUrl: String
) {

    suspend operator fun invoke() {

        owner.loading.value = true

        try {

            // "-1" lists every stored live channel of the account
            if (categoryId == "-1") {

                // Uses the current snapshot of allChannels, which is an empty list until the
                // repository has emitted, so an early call can show no channels.
                val all = owner.allChannels.value
                    .filter { it.accountId == accountId && it.type == "live" }

                // The stream id goes to streamUrl and the stored stream URL to favoriteStreamUrl,
                // which the player prefers. A missing logo or referrer becomes an empty string.
                owner.channels.value = all.map { c ->
                    LiveModel(
                        name = c.name,
                        streamUrl = c.streamId?.toString() ?: "",
                        streamType = "",
                        iconUrl = c.logoUrl ?: "",
                        favoriteStreamUrl = c.streamUrl,
                        httpReferrer = c.httpReferrer ?: "",
                        accountId = c.accountId
                    )
                }

                owner.applyFilter()
                // Returning here still runs the finally block and clears loading.
                return
            }

            // The credentials are part of the key, so account "a1", user "u", password "p" and
            // category "5" give live_list_a1_u_p_5; a null username or password appears in the key
            // as the text null.
            val key =
                "live_list_${accountId}_${username}_${password}_$categoryId"

            val cached = owner.repository.load(key)

            val list =
                if (cached != null) {

                    XtreamParser.parseLiveChannels(
                        JSONArray(cached)
                    )

                } else {

                    when (sourceType) {

                        PlaylistType.XTREAM ->
                            withContext(Dispatchers.IO) {
                                IptvLoaderCoroutine(
                                    PlaylistType.XTREAM,
                                    baseUrl,
                                    username ?: "",
                                    password ?: "",
                                    categoryId,
                                    14
                                )(null) as List<LiveModel>
                            }

                        // M3U loading sends empty credentials.
                        PlaylistType.M3U ->
                            withContext(Dispatchers.IO) {
                                IptvLoaderCoroutine(
                                    PlaylistType.M3U,
                                    baseUrl,
                                    "",
                                    "",
                                    categoryId,
                                    14
                                )(null) as List<LiveModel>
                            }
                    }
                }

            // The list is published and filtered before caching, and an exception from save still
            // reaches the catch below, which empties the list again.
            owner.channels.value = list

            owner.applyFilter()

            // Only freshly fetched lists are written to the cache
            if (cached == null && list.isNotEmpty()) {

                owner.repository.save(
                    key,
                    JSONArray(
                        list.map { it.toJson() }
                    ).toString()
                )
            }

        } catch (e: Exception) {

            // Any failure, including unreadable cached JSON, clears the list and the filtered
            // list instead of leaving the previous category's channels shown.
            Log.e("LiveVM", "Channel load failed", e)

            owner.channels.value =
                emptyList()

            owner.applyFilter()

        } finally {

            owner.loading.value = false
        }
    }
}
