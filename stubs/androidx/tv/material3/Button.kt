// Stand-in for Button and ButtonDefaults of androidx.tv:tv-material, which the package registry does not
// serve. Only the members the app calls are here; they hand on to compose material3's Button.
package androidx.tv.material3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: Shape = ButtonDefaults.shape(),
    colors: androidx.compose.material3.ButtonColors = ButtonDefaults.colors(),
    contentPadding: PaddingValues = androidx.compose.material3.ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) = androidx.compose.material3.Button(
    onClick = onClick,
    modifier = modifier,
    shape = shape,
    colors = colors,
    contentPadding = contentPadding,
    content = content,
)

object ButtonDefaults {
    @Composable
    fun shape(): Shape = androidx.compose.material3.ButtonDefaults.shape

    @Composable
    fun colors(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
    ): androidx.compose.material3.ButtonColors =
        androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor)
}
