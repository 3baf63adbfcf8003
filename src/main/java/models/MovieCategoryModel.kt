/*
 * Pairs a category id with its name and writes both to a JSONObject with snake_case keys.
 */
package models

import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class MovieCategoryModel(
    val categoryId: String,
    val categoryName: String
) {
    fun toJson(): JSONObject =
        JSONObject(
            mapOf(
                "category_id" to categoryId,
                "category_name" to categoryName
            )
        )
}
