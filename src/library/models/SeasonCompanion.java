/*
 * Returns the shared IPTVAccountSerializer instance as the serializer for IPTVAccount.
 */
package models;

import kotlinx.serialization.KSerializer;

public final class SeasonCompanion {
    public final KSerializer<IPTVAccount> serializer() {
        return IPTVAccountSerializer.INSTANCE;
    }
}
