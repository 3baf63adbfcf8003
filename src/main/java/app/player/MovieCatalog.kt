/*
 * Holds fixed sample data, two titled rows of posters generated from index ranges, and a
 * composable that lays those rows out in a padded, spaced LazyColumn. The column's content is a
 * ViewLambda of kind 0 built around the details callback.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.player.Poster
import app.player.ViewLambda

/**
 * Sample movie and show rows and the screen that lists them.
 */
object MovieCatalog {

    private const val MOVIE_URL_HLS = "https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8"

    /**
     * Featured has 12 posters with ids 0 to 11, all on the HLS stream. Popular has 10 posters with
     * ids p0 to p9, all on one DASH manifest. The ids also seed the image URLs.
     */
    val CATEGORIES: List<Pair<String, List<Poster>>> = listOf(
        "Featured" to (0..11).map {
            Poster(
                it.toString(),
                "Movie $it",
                "https://picsum.photos/seed/$it/400/600",
                MOVIE_URL_HLS,
            )
        },
        "Popular" to (0..9).map {
            Poster(
                "p$it",
                "Show $it",
                "https://picsum.photos/seed/p$it/400/600",
                "https://storage.googleapis.com/wvmedia/clear/h264/tears/tears.mpd",
            )
        },
    )

    @JvmStatic
    @Composable
    fun showCatalog(
        onOpenDetails: (Poster) -> Unit,
        onPlay: (Any?, Any?) -> Unit,
    ) {
        val modifier = Modifier.fillMaxSize().padding(48.dp)
        // remember keyed on onOpenDetails rebuilds the content only when the callback changes. The
        // unchecked casts need ViewLambda to accept the list scope as its argument.
        @Suppress("UNCHECKED_CAST")
        val content = remember(onOpenDetails) {
            ViewLambda(0, onOpenDetails as (Any?) -> Any?)
        } as LazyListScope.() -> Unit
        LazyColumn(modifier = modifier, verticalArrangement = Arrangement.spacedBy(24.dp), content = content)
    }
}
