/*
 * Describes a saved favourite stream tied to an account, and is serializable with
 * kotlinx.serialization so it can be stored and read back.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("club.joytv.tv.models.FavoriteItem")
data class FavoriteItem(
        val streamUrl: String,
        val streamId: Int? = null,
        val name: String,
        val logoUrl: String?,
        val containerExtension: String? = null,
        val httpReferrer: String?,
        val accountId: String,
        val type: String
    )
