/*
 * Immutable value holding an item's id, title, image and stream strings.
 */
package app.player

data class Poster(
    val id: String,
    val title: String,
    val image: String,
    val stream: String
)
