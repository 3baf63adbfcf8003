package app.player

import androidx.compose.foundation.layout.FillElement

/**
 * Sample movie and show rows and the screen that lists them.
 */
object MovieCatalog {

    private const val MOVIE_URL_HLS = "https://test-streams.mux.dev/x36xhzz/x36xhzz.m3u8"

    /**
     * Ids run "0".."11" and "p0".."p9", so no two rows share an id, and each image seed equals its
     * row's id. Every Featured row plays the same HLS stream and every Popular row the same DASH
     * stream.
     */
    val CATEGORIES: List<Pair<String, List<MovieItem>>> = listOf(
        "Featured" to (0..11).map {
            MovieItem(
                it.toString(),
                "Movie $it",
                "https://picsum.photos/seed/$it/400/600",
                MOVIE_URL_HLS,
            )
        },
        "Popular" to (0..9).map {
            MovieItem(
                "p$it",
                "Show $it",
                "https://picsum.photos/seed/p$it/400/600",
                "https://storage.googleapis.com/wvmedia/clear/h264/tears/tears.mpd",
            )
        },
    )

    fun showCatalog(
        onOpenDetails: (MovieItem) -> Unit,
        onPlay: (Any?, Any?) -> Unit,
        composer: t0.l_2,
        changed: Int,
    ) {
        val composerImpl = composer as t0.p_2
        composerImpl.X(-2056651418)
        // 4 marks onOpenDetails as changed and 2 as unchanged. With changed = 0 and the same
        // callback, dirty = 2, so the skip check below passes whenever z() allows it.
        val dirty = (if (composerImpl.h(onOpenDetails)) 4 else 2) or changed
        if (dirty and 3 == 2 && composerImpl.z()) {
            composerImpl.Q()
        } else {
            val fill: FillElement = androidx.compose.foundation.layout.c_2.c
            val padding = 48f
            // The same 48 goes on all four sides.
            val modifier = androidx.compose.foundation.layout.a_2.l(fill, padding, padding, padding, padding)
            val spacing = a0.h_2(24)
            composerImpl.V(-528249207)
            // The remembered grid content is rebuilt only when onOpenDetails changed; otherwise
            // the stored one is reused.
            val invalid = dirty and 0xe == 4
            var remembered = composerImpl.K()
            if (invalid || remembered === t0.k.a) {
                remembered = CatalogGridContent(0, onOpenDetails)
                composerImpl.g0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val content = remembered as (Any?) -> Unit
            composerImpl.p(false)
            g1.o_2.h(modifier, null, null, spacing, null, false, null, content, composerImpl, 24576)
        }
        val restartScope = composerImpl.r()
        if (restartScope != null) {
            // The restart scope re-runs this function with the same arguments.
            restartScope.d = MovieCatalogRecompose(changed, 0, onOpenDetails, onPlay)
        }
    }
}
