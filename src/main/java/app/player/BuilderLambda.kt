package app.player

import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * Builds a content block chosen by kind. Kind 4 fills the settings grid: one ChannelItemLambda tile
 * per SettingItem in first, navigating with the NavController in second.
 */
class BuilderLambda(val first: Any?, val kind: Int, val second: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            4 -> {
                val menuItems = first as List<*>
                (arg as LazyGridScope).items(menuItems.size) { index -> ChannelItemLambda(menuItems, 0, second!!)(this, index) }
            }
        }
        return Unit
    }
}
