/*
 * Draws the pieces of a two-tab row, chosen by kind: kind 0 draws the sliding indicator, kind 1
 * the "M3U URL" label, and any other kind the "Xtream API" label. All three read the same
 * selected-tab index, so changing tabState moves the indicator and restyles both labels together.
 */
package app.player

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class TabLabelContent constructor(
    private val tabState: MutableState<Int>,
    private val kind: Int
) {
    @Composable
    operator fun invoke(labelVal: Any) {
        when (kind) {
            0 -> {
                // Indicator under the currently selected tab
                @Suppress("UNCHECKED_CAST")
                val tabPositions = labelVal as List<TabPosition>
                // tabState.value must be a valid index into tabPositions, or this lookup throws.
                val currentTab = tabPositions[tabState.value]
                TabRowDefaults.Indicator(
                    Modifier.composed {
                        // The full-width bar is aligned to the bottom start, then shifted to the
                        // selected tab's left edge and narrowed to its width.
                        Modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.BottomStart)
                            .offset(x = currentTab.left)
                            .width(currentTab.width)
                    },
                    height = 4.dp,
                    color = Color(0xFFCE93D8)
                )
            }
            1 -> {
                // While tab 0 is selected, this label takes the first color and bold weight, and
                // otherwise the second color and normal weight.
                val active = tabState.value == 0
                Text("M3U URL", Modifier.padding(horizontal = 24.dp, vertical = 12.dp), color = Color(if (active) 0xFFF3E5F5 else 0xFFB39DDB), fontSize = 18.sp, fontWeight = if (active) FontWeight.Bold else FontWeight.Normal)
            }
            else -> {
                // Same styling as the M3U label, but active when tab index 1 is selected.
                val active = tabState.value == 1
                Text("Xtream API", Modifier.padding(horizontal = 24.dp, vertical = 12.dp), color = Color(if (active) 0xFFF3E5F5 else 0xFFB39DDB), fontSize = 18.sp, fontWeight = if (active) FontWeight.Bold else FontWeight.Normal)
            }
        }
    }
}
