/*
 * Holds five Border values named for button states; toString prints all five by name.
 */
package app.ui.button

data class ButtonBorder(
    val border: Border,
    val focusedBorder: Border,
    val pressedBorder: Border,
    val disabledBorder: Border,
    val focusedDisabledBorder: Border,
) {
    override fun toString(): String =
        "ButtonBorder(border=$border, focusedBorder=$focusedBorder,pressedBorder=$pressedBorder" +
            ", disabledBorder=$disabledBorder, focusedDisabledBorder=$focusedDisabledBorder)"
}
