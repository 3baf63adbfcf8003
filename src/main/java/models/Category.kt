/*
 * A serializable category with an export to a JSONObject using category_id and category_name keys,
 * and a map factory that delegates to CategoryMapper.
 */
package models

import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class Category(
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

    companion object {
        fun fromMap(data: Map<*, *>): Category = CategoryMapper.parseCategory(data)
    }
}
