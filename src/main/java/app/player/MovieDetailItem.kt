/*
 * Draws one movie row for a lazy list, with the poster on the left and, to its right, a column
 * holding the title, a favorite heart and optional plot, release date, rating and cast lines. The
 * constructor values are kept as properties and read when the instance is called as a function
 * with a LazyItemScope. The heart writes to and reads from favoritesViewModel by account and
 * index. The detail lines come from detailViewModel.movieDetail, and each one shows only when its
 * field is non-null.
 */
package app.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ListFilterViewModel
import app.account.LiveChannelViewModel
import coil.compose.rememberAsyncImagePainter
import models.IPTVAccount

/** Lazy list item showing the poster, title, favorite button and details of a movie. */
class MovieDetailItem(
    val padding: PaddingValues,
    val imageUrl: String,
    val title: String,
    val detailViewModel: ListFilterViewModel,
    val account: IPTVAccount,
    val favoritesViewModel: LiveChannelViewModel,
    val index: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The caller's padding is applied first and 24dp is added inside it, so the two stack on
        // every side.
        Row(
            Modifier
                .padding(padding)
                .padding(24.dp)
                .fillMaxWidth()
        ) {
            // The poster box is 150 by 225 dp, a 2:3 frame, and Crop fills it by trimming whatever
            // overflows. Being focusable lets D-pad focus land on the poster.
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = title,
                modifier = Modifier
                    .focusable()
                    .width(150.dp)
                    .height(225.dp),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(32.dp))
            // weight(1f) gives this column all the row width left after the 150dp poster and the
            // 32dp gap, so long text wraps instead of pushing the row wider.
            Column(modifier = Modifier.weight(1f)) {
                val isFavorite = remember { mutableStateOf(false) }

                Text(
                    text = title,
                    modifier = Modifier.padding(16.dp),
                    color = Color.White,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This is remembered per position in the composition and holds the focus state
                    // that onFocusChanged reports for the heart button, so the border follows
                    // focus.
                    var isFocused by remember { mutableStateOf(false) }

                    // A click passes the account, the item's index, title and poster URL to
                    // favoritesViewModel. The icon below asks favoritesViewModel, with the same
                    // account and index, whether to draw the filled heart.
                    IconButton(
                        onClick = {
                            favoritesViewModel.addItemToFavorite(account, index, title, imageUrl)
                        },
                        modifier = Modifier
                            .onFocusChanged { isFocused = it.isFocused }
                            .then(
                                // Highlight the button while it has focus
                                if (isFocused) Modifier.border(
                                    3.dp,
                                    MaterialTheme.colorScheme.tertiary,
                                    RoundedCornerShape(12.dp)
                                ) else Modifier
                            ),
                        content = {
                            Icon(
                                imageVector = if (favoritesViewModel.isMovieFavorite(account, index))
                                    Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
                                tint = Color.Red,
                                contentDescription = "",
                                modifier = Modifier.padding(4.dp)
                            )
                        }
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))

                // collectAsState subscribes this composable to movieDetail, so it recomposes when
                // details load or change. The block is skipped while the detail or its plot is
                // null, which keeps the spacer below from leaving a gap.
                if (detailViewModel.movieDetail.collectAsState().value?.plot != null) {
                    Text(
                        text = detailViewModel.movieDetail.value?.plot ?: "No description available.",
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The release date is only interpolated when it is non-null, so the literal text
                // "null" never appears here.
                if (detailViewModel.movieDetail.collectAsState().value?.releaseDate != null) {
                    Text(
                        text = "Release Date: ${detailViewModel.movieDetail.value?.releaseDate}",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // For example, a rating5based value of 4.2 shows as "Rating: 4.2 / 5", and a null
                // rating hides the line and its spacer.
                if (detailViewModel.movieDetail.collectAsState().value?.rating5based != null) {
                    Text(
                        text = "Rating: ${detailViewModel.movieDetail.value?.rating5based} / 5",
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Reading cast into a local lets Kotlin smart-cast it to non-null inside the if,
                // so it can be passed straight to Text.
                val cast = detailViewModel.movieDetail.collectAsState().value?.cast
                if (cast != null) {
                    // Cast is the last block in the column, so no spacer follows it.
                    Text(text = "Cast:", style = MaterialTheme.typography.titleMedium)
                    Text(
                        text = cast,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
