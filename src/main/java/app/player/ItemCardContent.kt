/*
 * Draws the title of one clear-cache card inside a box that fills the card, with the text colour
 * taken from a focus flag that the caller owns and updates. SettingSection only carries a section
 * title.
 */
package app.player

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The label of one card of the clear-cache list, in the colour that matches the card's focus. */
class ItemCardContent(
    private val item: CacheItemData,
    private val kind: Int,
    private val focused: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.CenterStart) {
            // focused.value is read during composition, so writing to that state recomposes the
            // label. True picks onPrimaryContainer and false picks onSurfaceVariant, both from the
            // current theme.
            Text(
                item.title,
                Modifier.padding(horizontal = 20.dp),
                color = if (focused.value) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 20.sp,
            )
        }
    }
}

/** A titled group of settings. */
class SettingSection(val title: String)
