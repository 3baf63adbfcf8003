/*
 * Returns the shared FavoriteItemSerializer instance as the serializer for FavoriteItem.
 */
package models;

import kotlinx.serialization.KSerializer;

public final class EpisodeCompanion {
    public final KSerializer<FavoriteItem> serializer() {
        return FavoriteItemSerializer.INSTANCE;
    }
}
