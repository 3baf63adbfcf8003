package app.player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyListScope
import ui.navigation.HomeRouteBuilder

class ViewLambda(
    private val mode: Int,
    private val content: (Any?) -> Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Mode 0 adds one list item per catalog category, each rendered through HomeRouteBuilder
        // with content. Mode 1 forwards content and the input, which must be a Context.
        return when (mode) {
            0 -> {
                (input as TvLazyListScope).items(
                    count = MovieCatalog.CATEGORIES.size, itemContent = composableLambdaInstance(
                        765497827, true, HomeRouteBuilder(2, content)
                    ) as @Composable TvLazyListItemScope.(Int) -> Unit
                )
            }

            1 -> androidx.media3.ui.compose.a(content, input as Context)

            else -> {
                // Records the snapshot created by content as an open snapshot.
                val snapshot = content(input as d1.l_2) as d1.g_2
                // The read and update of d1.n_2.d happen under d1.n_2.c, so concurrent callers
                // cannot overwrite each other's change.
                synchronized(d1.n_2.c) {
                    d1.n_2.d = d1.n_2.d.j(snapshot.g())
                }
                snapshot
            }
        }
    }
}
