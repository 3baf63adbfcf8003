/*
 * Draws one cell of three kinds of list from a single class: a movie poster card (kind 0), a live
 * channel row (kind 1), or a series poster card (any other kind). The two public constructors fill
 * the same untyped fields with different things. For the poster cards, `extra`, `viewModel` and
 * `navigator` hold the focus requesters, a view model and a NavController. For live rows they hold
 * the Playback, the locked index and the selected index. `invoke` branches on `kind` and casts
 * each field back to what that branch expects. Poster cards highlight the focused item unless
 * `isBusy` is set, and live rows highlight and enlarge the selected one.
 */
package app.player

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.account.SearchViewModel
import app.account.ListFilterViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import models.Playback
import models.LiveModel
import models.MovieModel
import models.SeriesModel

/**
 * Field meaning depends on `kind`; a field holding a type other than the one its branch casts to
 * throws ClassCastException during composition.
 */
class CacheItemRowContent private constructor(
    private val kind: Int,
    private val rows: List<*>,
    private val isBusy: MutableState<Boolean>,
    private val extra: Any,
    private val viewModel: Any,
    private val navigator: Any,
) {

    /**
     * Used for the poster grids; `kind` picks movie (0) or series (anything other than 0 or 1),
     * and `rows` must line up with `focusRequesters` by index.
     */
    constructor(
        rows: List<*>,
        focusRequesters: List<*>,
        viewModel: ViewModel,
        navigator: NavController,
        isBusy: MutableState<Boolean>,
        kind: Int
    ) : this(kind, rows, isBusy, focusRequesters, viewModel, navigator)

    // Row of the live channel list
    constructor(
        rows: List<*>,
        playback: Playback,
        isBusy: MutableState<Boolean>,
        lockedIndex: MutableIntState,
        selectedIndex: MutableIntState
    ) : this(1, rows, isBusy, playback, lockedIndex, selectedIndex)

    /**
     * `scope` is accepted but not read; only `index` selects the row and, for poster kinds, its
     * focus requester.
     */
    @Composable
    operator fun invoke(
        scope: Any,
        index: Int
    ) {
        when (kind) {
            // Movie card: `rows` holds MovieModel items and the view model is a SearchViewModel.
            0 -> {
                val nav = navigator as NavController
                val vm = viewModel as SearchViewModel
                val item = rows[index] as MovieModel
                // Fetches the requester by position, so the requester list must be at least as
                // long as `rows`.
                val requester = (extra as List<*>)[index] as FocusRequester
                Column(
                    modifier = Modifier
                        .focusRequester(requester)
                        .onFocusChanged { if (it.isFocused) vm.focusedIndex.intValue = index }
                        .then(
                            if (vm.focusedIndex.value == index && !isBusy.value) {
                                // Border and darker-blue background appear only together: the card
                                // must be the focused index and `isBusy` false.
                                Modifier.border(3.dp, MaterialTheme.colorScheme.tertiary, RoundedCornerShape(12.dp))
                            } else {
                                Modifier
                            }
                        )
                        .background(
                            Color(if (vm.focusedIndex.value == index && !isBusy.value) 0xFF1A2A3F else 0xFF0F1622),
                            RoundedCornerShape(8.dp)
                        )
                        .clickable(onClick = StreamLauncher(item, vm, index, nav))
                        .width(180.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The poster is loaded asynchronously from the stream icon and cropped to fill
                    // a 250 dp tall area.
                    Image(
                        painter = rememberAsyncImagePainter(item.streamIcon),
                        contentDescription = item.name,
                        modifier = Modifier.fillMaxWidth().height(250.dp),
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = item.name,
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Live channel row: the slots hold the Playback (`extra`), the locked index
            // (`viewModel`) and the selected index (`navigator`).
            1 -> {
                val playback = extra as Playback
                val selectedIndex = navigator as MutableIntState
                val item = rows[index] as LiveModel
                // While busy, the highlight follows the locked index instead of the live
                // selection; for example, busy with locked 3 and selected 5 highlights row 3, and
                // not busy highlights row 5.
                val isSelected = if (isBusy.value) {
                    (viewModel as MutableIntState).intValue == index
                } else {
                    selectedIndex.intValue == index
                }
                // The selected row scales to 1.06, and the change is animated rather than jumping.
                val scale = animateFloatAsState(if (isSelected) 1.06f else 1.0f)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .scale(scale.value)
                        .background(Color(if (isSelected) 0xFF1E2A56 else 0xFF101010), RectangleShape)
                        .clickable(onClick = StreamLauncher(index, playback, selectedIndex, isBusy))
                        .padding(10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The channel icon is drawn at 42 dp square with no content description.
                    AsyncImage(item.iconUrl, null, Modifier.size(42.dp))
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(text = item.name, color = Color.White, maxLines = 1)
                }
            }
            else -> {
                // Series card, reached for every kind other than 0 and 1: `rows` holds SeriesModel
                // items and the view model is a ListFilterViewModel.
                val nav = navigator as NavController
                val vm = viewModel as ListFilterViewModel
                val item = rows[index] as SeriesModel
                val requester = (extra as List<*>)[index] as FocusRequester
                // Same card layout as the movie branch, but it uses the series cover and opens via
                // NavigationAction3 instead of StreamLauncher.
                Column(
                    modifier = Modifier
                        .focusRequester(requester)
                        .onFocusChanged { if (it.isFocused) vm.focusedIndex.intValue = index }
                        .then(
                            if (vm.focusedIndex.intValue == index && !isBusy.value) {
                                Modifier.border(3.dp, MaterialTheme.colorScheme.tertiary, RoundedCornerShape(12.dp))
                            } else {
                                Modifier
                            }
                        )
                        .background(
                            Color(if (vm.focusedIndex.intValue == index && !isBusy.value) 0xFF1A2A3F else 0xFF0F1622),
                            RoundedCornerShape(8.dp)
                        )
                        .clickable(onClick = NavigationAction3(item, vm, nav, 1))
                        .width(180.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = rememberAsyncImagePainter(item.cover),
                        contentDescription = item.name,
                        modifier = Modifier.fillMaxWidth().height(250.dp),
                        contentScale = ContentScale.Crop
                    )
                    Text(
                        text = item.name,
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
    }
}
