package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's icons, taken from the material icon set. */
object AppIcons {
    val backArrow: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
}
