/*
 * Renders one choice row with the label padded on the left and, when the shared selection holds a
 * string equal to that label, a blue check mark on the right. The selection is a plain Ref, not
 * Compose state, so changing it does not itself cause recomposition. The mark shows the value the
 * reference held when the row last recomposed, and any rows with equal labels are all marked.
 */
package app.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.jvm.internal.Ref

class ChoiceRowContent(
    private val label: String,
    private val selection: Ref.ObjectRef<String>,
) {
    @Composable
    fun Content() {
        Row(
            Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(label, Modifier.padding(20.dp), color = MaterialTheme.colorScheme.secondary, fontSize = 20.sp)
            // Check mark next to the currently selected entry
            if (selection.element == label) {
                Text("✓", Modifier.padding(end = 20.dp), color = Color.Blue, fontSize = 22.sp)
            }
        }
    }
}
