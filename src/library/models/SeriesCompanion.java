/*
 * Returns the shared MovieCategoryModelSerializer instance as the MovieCategoryModel serializer.
 */
package models;

import kotlinx.serialization.KSerializer;

public final class SeriesCompanion {
    public final KSerializer<MovieCategoryModel> serializer() {
        return MovieCategoryModelSerializer.INSTANCE;
    }
}
