/*
 * Lays out a titled column of rounded surfaces, one for each string in items, and each row is
 * focusable, clickable and handles keys. The background changes colour while the row is focused.
 * kind chooses the handlers: 0 wires the item key and click handlers, and any other value wires
 * the theme key handler and task runner, which also get the shared selection reference. Every row
 * draws its content through ChoiceRowContent, so its check mark follows that same selection.
 */
package app.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.input.key.KeyEvent
import app.account.AccountViewModel
import app.player.TaskRunner
import app.player.ThemeKeyHandler
import kotlin.jvm.internal.Ref

class ItemListContent(private val kind: Int, private val items: List<String>, private val viewModel: AccountViewModel, private val selection: Ref.ObjectRef<String>) {
    @Composable
    fun Content(padding: PaddingValues) {
        Column(Modifier
            .fillMaxSize()
            .padding(32.dp)
        ) {
            Text(
                text = "Theme",
                color = Color.White,
                fontSize = 28.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // remember inside the loop has no key, so each row's focus flag belongs to its
            // position in the list; if items are reordered or resized, a flag can end up on a
            // different row.
            items.forEach { itemText ->
                val isFocused = remember { mutableStateOf(false) }
                val itemColor = if (isFocused.value)
                    MaterialTheme.colorScheme.primaryContainer
                else
                    MaterialTheme.colorScheme.surfaceVariant

                var itemModifier = Modifier.fillMaxWidth().height(80.dp)
                // onFocusChanged comes before focusable so that it sees the focus of that node. It
                // writes isFocused, which picks itemColor on the next recomposition.
                if (kind == 0) {
                    itemModifier = itemModifier
                        .onFocusChanged(FocusChangeHandler(isFocused, 0))
                        .focusable()
                        .onKeyEvent(ItemKeyHandler(viewModel, itemText, 0))
                        .clickable(onClick = ItemClickHandler(viewModel, itemText, 0))
                } else {
                    itemModifier = itemModifier
                        .onFocusChanged(FocusChangeHandler(isFocused, 2))
                        .focusable()
                        .onKeyEvent(ThemeKeyHandler(selection, itemText, viewModel, 0) as (KeyEvent) -> Boolean)
                        .clickable(onClick = TaskRunner(selection, itemText, viewModel, 2) as () -> Unit)
                }

                Surface(
                    modifier = itemModifier.padding(vertical = 8.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = itemColor,
                ) {
                    ChoiceRowContent(itemText, selection).Content()
                }
            }
        }
    }
}
