// Uncalled branch of app.player.ContentLambda4 (the card body of the other kinds).
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.LabeledUrl

// kind 0: padded menu grid; any other kind: body of a card
class ContentLambda4(
    val first: Any?,
    val kind: Int,
    val second: Any?
) : @Composable (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(arg: Any) {
        // kind picks the expected shapes: for 0, arg is PaddingValues and first is a List;
        // otherwise arg is a ColumnScope and both fields are Strings. Any mismatch throws
        // ClassCastException at the casts below.

            else -> {
                val cardScope = arg as ColumnScope
                val name = first as String
                val url = second as String
                // The url is shown twice: once through LabeledUrl, then as plain text below it,
                // 8dp apart.
                LabeledUrl(name, url, Modifier.fillMaxSize())
                Spacer(Modifier.height(8.dp))
                Text(text = url, modifier = Modifier.padding(12.dp))
            }
        }
    }
}
