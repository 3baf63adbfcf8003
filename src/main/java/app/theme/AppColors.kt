package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Colours of headers and action tiles, read from the theme's colour scheme that ScreenHost sets. */
class AppColors(val headerContent: Color, val actionContent: Color)

object LocalAppColors {
    val current: AppColors
        @Composable get() = AppColors(MaterialTheme.colorScheme.onSurface, MaterialTheme.colorScheme.primary)
}
