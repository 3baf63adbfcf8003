/*
 * Holds three GlowStyle values: glow, focusedGlow and pressedGlow.
 */
package app.ui.button

data class ButtonGlow(
    val glow: GlowStyle,
    val focusedGlow: GlowStyle,
    val pressedGlow: GlowStyle,
)
