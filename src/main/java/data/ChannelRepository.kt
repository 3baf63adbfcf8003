package data

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.storage.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import models.FavoriteItem

/**
 * The favourites of every account, kept as one JSON list in the app's preferences store. Each
 * item carries its own accountId, so callers pick an account's favourites by that field.
 */
class ChannelRepository(context: Context) {

    private val store = context.applicationContext.dataStore

    val channels: Flow<List<FavoriteItem>> = store.data.map { prefs -> decode(prefs[FAVORITES_KEY]) }

    val favorites: Flow<List<FavoriteItem>> = channels

    /**
     * Adds the item, or removes the stored one with the same stream URL and account, so the same
     * call marks and unmarks a favourite.
     */
    suspend fun toggleFavorite(item: FavoriteItem) {
        store.edit { prefs ->
            val current = decode(prefs[FAVORITES_KEY])
            val same = current.filter { it.streamUrl == item.streamUrl && it.accountId == item.accountId }
            val updated = if (same.isEmpty()) current + item else current - same.toSet()
            prefs[FAVORITES_KEY] = Json.encodeToString(ListSerializer(FavoriteItem.serializer()), updated)
        }
    }

    private fun decode(raw: String?): List<FavoriteItem> =
        if (raw.isNullOrEmpty()) emptyList()
        else Json.decodeFromString(ListSerializer(FavoriteItem.serializer()), raw)

    companion object {
        private val FAVORITES_KEY = stringPreferencesKey("favorites_json")
    }
}
