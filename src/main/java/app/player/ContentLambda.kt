/*
 * Draws a movie category's name in Compose, with the layout picked by a mode fixed at construction
 * and called like a composable function. Mode 0 gives a bare Text, and any other mode centres a
 * body-large Text inside a box.
 */
package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import models.MovieCategoryModel

class ContentLambda(
    private val state: MovieCategoryModel,
    private val mode: Int,
) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                Text(
                    text = state.categoryName
                )
            }

            else -> {
                // Padding comes before fillMaxSize, so the box fills whatever space is left after
                // a 16 dp margin on each side.
                Box(
                    modifier = Modifier.padding(16.dp).fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = state.categoryName,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}
