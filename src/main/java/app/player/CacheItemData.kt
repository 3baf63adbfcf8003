/*
 * Pairs a display title with the callback run when that entry is chosen.
 */
package app.player

data class CacheItemData(
    val title: String,
    val onClick: () -> Unit
)
