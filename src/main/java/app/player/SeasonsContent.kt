/*
 * Lays out seasons vertically, each with a horizontally scrolling row of episode cards read from a
 * shared season-to-episodes map. Each card keeps its own focus flag, which drives a scale
 * animation and a border, and shows either the episode thumbnail or a fallback poster. The click
 * handler is the value NavigationAction3 returns for the account, episode and controller. Because
 * the map is held in a MutableState, replacing its value recomposes the rows and re-runs an effect
 * that copies the map's keys into the caller-owned loadedSeasons list.
 */
package app.player

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import models.EpisodeModel
import models.IPTVAccount

@Composable
fun SeasonsContent(
    seasons: List<Int>,
    episodesBySeason: MutableState<Map<Int, List<EpisodeModel>>>,
    account: IPTVAccount?,
    navController: NavController,
    fallbackPoster: String,
    loadedSeasons: SnapshotStateList<Int>
) {
    // A plain column: each call sits inside an item of the seasons screen's lazy column, which
    // cannot hold a second vertical lazy list.
    Column(modifier = Modifier.padding(16.dp)) {
        // Seasons come from the list argument, not from the map's keys. A listed season with no
        // map entry gets a header and an empty row, and map entries for unlisted seasons are never
        // shown.
        seasons.forEach { season ->
            val episodes = episodesBySeason.value[season] ?: emptyList()

            Column(modifier = Modifier.padding(16.dp)) {
                Text(
                    text = "Season $season",
                    fontSize = 20.sp,
                    color = Color(0xFFB0B0B0),
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                LazyRow {
                    items(episodes.size) { episodeIndex ->
                        val episode = episodes[episodeIndex]
                        // These remembered objects live in the card's item slot, so each card has
                        // its own requester and focus flag for as long as it stays composed.
                        val focusRequester = remember { FocusRequester() }
                        val isFocused = remember { mutableStateOf(false) }
                        // Focused cards grow slightly.
                        val scale by animateFloatAsState(if (isFocused.value) 1.08f else 1.0f)

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .width(160.dp)
                                .padding(8.dp)
                                .scale(scale)
                                .then(
                                    if (isFocused.value) {
                                        // RoundedCornerShape given an Int uses percent, so this
                                        // border has 12 percent corners, while the image below is
                                        // clipped with a fixed 8 dp radius.
                                        Modifier.border(3.dp, MaterialTheme.colorScheme.tertiary, RoundedCornerShape(12))
                                    } else {
                                        Modifier
                                    }
                                )
                                .focusRequester(focusRequester)
                                .onFocusChanged { isFocused.value = it.isFocused }
                                .clickable(onClick = NavigationAction3(account, episode, navController, 0))
                        ) {
                            val poster = episode.episodeThumbnail ?: ""
                            // Choose between the episode poster and the fallback poster.
                            val posterUrl = if (
                                poster.isEmpty() ||
                                poster == "null" ||
                                poster == "None" ||
                                poster == "none" ||
                                poster == "NULL" ||
                                !poster.contains("http") ||
                                poster.contains("noposter") ||
                                poster.contains("/_small.jpg")
                            ) fallbackPoster else poster
                            // AsyncImage loads the chosen URL, and the episode title is used as
                            // the image's accessibility description.
                            AsyncImage(
                                model = posterUrl,
                                contentDescription = episode.title,
                                modifier = Modifier.size(150.dp, 100.dp).clip(RoundedCornerShape(8.dp))
                            )
                            Text(
                                text = episode.title,
                                modifier = Modifier.padding(top = 4.dp),
                                color = Color.White,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center
                            )
                        }

                        // This effect is keyed on the map instance. It runs when a card first
                        // enters composition and again whenever the map value is replaced. Every
                        // composed card launches its own copy, and each copy clears loadedSeasons
                        // and refills it from the keys, so the list ends up matching the map's key
                        // set in iteration order. A season with no episodes composes no cards, so
                        // it launches no effect.
                        LaunchedEffect(episodesBySeason.value) {
                            loadedSeasons.clear()
                            loadedSeasons.addAll(episodesBySeason.value.keys)
                        }
                    }
                }
            }
        }
    }
}
