/*
 * Draws a fixed-size clickable poster tile whose image and title share one 160 dp wide column.
 */
package ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** One poster of the sample catalog: its image over its title; a click runs onClick. */
@Composable
fun posterCard(title: String, thumbnailUrl: String, modifier: Modifier? = null, onClick: () -> Any?) {
    // A null modifier falls back to a plain Modifier. The caller's modifier comes first, so the
    // width and clickable are applied after it.
    Column((modifier ?: Modifier).width(160.dp).clickable { onClick() }) {
        // The 160 by 240 dp image matches the column width; Crop trims any poster with a different
        // aspect ratio.
        AsyncImage(
            model = thumbnailUrl,
            contentDescription = title,
            modifier = Modifier.size(160.dp, 240.dp),
            contentScale = ContentScale.Crop,
        )
        Text(title)
    }
}
