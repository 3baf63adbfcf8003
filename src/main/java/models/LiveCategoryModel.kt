/*
 * Pairs a live category's id and name, usable through kotlinx.serialization or converted to an
 * org.json object.
 */
package models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
@SerialName("club.joytv.tv.models.LiveCategoryModel")
data class LiveCategoryModel(
    val categoryId: String,
    val categoryName: String
) {
    /**
     * Uses snake_case keys category_id and category_name rather than the property names.
     */
    fun toJson(): JSONObject {
        return JSONObject(
            mapOf(
                "category_id" to categoryId,
                "category_name" to categoryName
            )
        )
    }
}
