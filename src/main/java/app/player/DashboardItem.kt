/*
 * Data class bundling a title, gradient list, Dp width and height, and click handler.
 */
package app.player

import androidx.compose.ui.unit.Dp

data class DashboardItem(val title: String, val gradient: List<*>, val width: Dp, val height: Dp, val onClick: () -> Unit)
