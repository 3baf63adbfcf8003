/*
 * Holds a movie's title plus nullable poster, overview, date, rating and cast.
 */
package models

data class MovieDetailsModel(
    val title: String,
    val poster: String?,
    val overview: String?,
    val releaseDate: String?,
    val rating: Double?,
    val cast: List<String>?
)
