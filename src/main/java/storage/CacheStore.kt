package storage

import android.content.Context

/**
 * Text cache of fetched lists, one entry per key, kept in the app's private preferences so it
 * survives restarts. clear() drops every entry.
 */
class CacheStore(context: Context) {

    private val prefs = context.getSharedPreferences("list_cache", Context.MODE_PRIVATE)

    fun load(key: String): String? = prefs.getString(key, null)

    fun save(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun get(key: String): String? = load(key)

    fun put(key: String, value: String) = save(key, value)

    fun clear() {
        prefs.edit().clear().apply()
    }
}
