/*
 * Runs one of five composable bodies chosen by kind, each casting the same items value to its own
 * type. Kind 0 draws a column of focusable cards from a list of CacheItemData. Kind 1 draws a
 * section title, kind 2 a centered bold account label, and kind 3 forwards a stored composable.
 * Any other kind builds a tab indicator modifier from a TabPosition. invoke passes its three
 * arguments unchanged to the chosen lambda, so callers supply the receiver, composer and change
 * flags in that order.
 */
package app.player

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The type of items must match kind. A mismatch surfaces as ClassCastException only when that body
 * runs.
 */
@Suppress("UNCHECKED_CAST")
class ListItemsContent(
    private val kind: Int,
    private val items: Any?
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 0 receives PaddingValues. Each card gets its own remembered focus flag, and the
     * remember calls sit inside the loop without keys. Their state is tied to a card's position in
     * the list rather than to the item, so reordering items leaves the focus flags in place.
     */
    val paddedList: @Composable (PaddingValues) -> Unit = { padding ->
        Box(Modifier.padding(padding)) {
            val list = items as List<CacheItemData>
            Column(Modifier.fillMaxSize().padding(32.dp)) {
                Spacer(Modifier.height(24.dp))
                for (item in list) {
                    val isFocused = remember { mutableStateOf(false) }
                    // The handler is built around the same isFocused state that the card's color
                    // reads below, and remember keeps one handler per card across recompositions.
                    val onFocus = remember { FocusChangeHandler(isFocused, 1) as (FocusState) -> Unit }
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(80.dp)
                            .onFocusChanged(onFocus)
                            .clickable(onClick = item.onClick)
                            .padding(vertical = 8.dp),
                        shape = RoundedCornerShape(12),
                        color = if (isFocused.value) {
                            MaterialTheme.colorScheme.primaryContainer
                        } else {
                            MaterialTheme.colorScheme.surfaceVariant
                        },
                        content = { ItemCardContent(item, 0, isFocused)() }
                    )
                }
            }
        }
    }

    /**
     * Kind 1 expects a SettingSection. The grid item receiver is not used.
     */
    private val sectionTitle: @Composable LazyGridItemScope.() -> Unit = {
        val section = items as SettingSection
        Text(
            text = section.title,
            modifier = Modifier.padding(vertical = 8.dp),
            fontSize = 20.sp
        )
    }

    /**
     * Kind 2 expects the account name String and fills the whole row to center it.
     */
    private val buttonLabel: @Composable RowScope.() -> Unit = {
        val accountName = items as String
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                accountName,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * Kind 3 ignores its own argument and calls the composable stored in items.
     */
    private val forwardedContent: @Composable (Any?) -> Unit = {
        val block = items as @Composable (() -> Unit)
        block()
    }

    /**
     * Kind 4 expects a TabPosition. Width and left edge animate on their own with the default
     * spring (the theme's motion scheme is internal in the served material3). The offset is read inside the offset {} lambda, so it is applied at placement,
     * and wrapContentSize(BottomStart) makes it count from the left edge.
     */
    private val tabIndicatorModifier: @Composable Modifier.() -> Modifier = {
        val tabPosition = items as TabPosition
        val currentTabWidth = animateDpAsState(tabPosition.width)
        val offsetState = animateDpAsState(tabPosition.left)
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset { IntOffset(offsetState.value.roundToPx(), 0) }
            .width(currentTabWidth.value)
    }

    /**
     * Any kind outside 0 to 3 falls to the tab indicator, so such a kind must carry a TabPosition.
     */
    override fun invoke(receiver: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> callComposable(paddedList, receiver, p2, p3)
        1 -> callComposable(sectionTitle, receiver, p2, p3)
        2 -> callComposable(buttonLabel, receiver, p2, p3)
        3 -> callComposable(forwardedContent, receiver, p2, p3)
        else -> callComposable(tabIndicatorModifier, receiver, p2, p3)
    }

    // At runtime a composable lambda also takes the composer and the change flags.
    private fun callComposable(body: Any, receiver: Any?, composer: Any?, changed: Any?): Any? =
        (body as (Any?, Any?, Any?) -> Any?)(receiver, composer, changed)
}
