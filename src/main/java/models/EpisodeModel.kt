/*
 * Holds one episode's title, ids, file extension and optional duration and thumbnail.
 */
package models

data class EpisodeModel(
    val title: String,
    val containerExtension: String,
    val id: Int,
    val episodeNum: Int,
    val duration: String?,
    val episodeThumbnail: String?

    )
