/*
 * Lists the stream formats as tall rows, one Surface per format, each coloured by its focus and
 * choosing its format on click. A click calls setStreamFormat on the StateViewModel. The check
 * mark follows selectedFormat from the caller, so it moves only when this composable is called
 * again with the new value.
 */
package app.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.unit.dp
import app.account.StateViewModel
import kotlin.jvm.internal.Ref

/**
 * The stream format choices; the chosen one is stored as liveFormat and used by the next live
 * stream URL. The check mark shows the format in use.
 */
@Composable
fun ChannelViewHolder(formats: List<String>, stateViewModel: StateViewModel, selectedFormat: String) {
    // A plain Ref, not state: it is rebuilt from selectedFormat on every composition and only
    // carries that value to each row.
    val selection = Ref.ObjectRef<String>().apply { element = selectedFormat }
    Column(Modifier.fillMaxSize().padding(top = 64.dp, start = 32.dp, end = 32.dp)) {
        // Each format gets its own remembered focus flag, which FocusChangeHandler writes and the
        // row colour reads.
        formats.forEach { format ->
            val isFocused = remember { mutableStateOf(false) }
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .onFocusChanged(FocusChangeHandler(isFocused, 0))
                    .clickable { stateViewModel.setStreamFormat(format) }
                    .padding(vertical = 8.dp),
                shape = RoundedCornerShape(12.dp),
                color = if (isFocused.value) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
            ) {
                // ChoiceRowContent draws the row with the shared selection, which marks the
                // matching format.
                ChoiceRowContent(format, selection).Content()
            }
        }
    }
}
