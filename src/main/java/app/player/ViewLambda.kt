package app.player

import androidx.tv.foundation.lazy.list.TvLazyListScope
import ui.navigation.HomeRouteBuilder

class ViewLambda(
    private val mode: Int,
    private val content: (Any?) -> Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Mode 0 adds one list item per catalog category, each rendered through HomeRouteBuilder
        // with content.
        return when (mode) {
            else -> {
                (input as TvLazyListScope).items(
                    count = MovieCatalog.CATEGORIES.size, itemContent = { index: Int ->
                        HomeRouteBuilder(2, content)(this, index)
                    }
                )
            }
        }
    }
}
