/*
 * Returns the shared LiveCategoryModelSerializer instance as the LiveCategoryModel serializer.
 */
package models;

import kotlinx.serialization.KSerializer;

public final class MovieCompanion {
    public final KSerializer<LiveCategoryModel> serializer() {
        return LiveCategoryModelSerializer.INSTANCE;
    }
}
