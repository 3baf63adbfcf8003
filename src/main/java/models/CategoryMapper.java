/*
 * Builds a Category from a loosely typed map, reading category_id and category_name and using an
 * empty string when either key is missing or maps to null.
 */
package models;

import java.util.Map;

public final class CategoryMapper {

        public static Category parseCategory(Map data) {
            Object id = data.get("category_id");
            // Any value type is accepted through toString, so a numeric id of 12 becomes "12".
            String idStr = id != null ? id.toString() : null;
            if (idStr == null) {
                idStr = "";
            }

            Object name = data.get("category_name");
            String nameStr = name != null ? name.toString() : null;
            if (nameStr == null) {
                nameStr = "";
            }

            return new Category(idStr, nameStr);
        }
    }
