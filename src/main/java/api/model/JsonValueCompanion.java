/*
 * Returns the shared JsonPrimitiveSerializer instance; JsonPrimitive exposes this class as its
 * Companion.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class JsonValueCompanion {
   public final KSerializer serializer() {
      return kotlinx.serialization.json.JsonPrimitiveSerializer.INSTANCE;
   }
}
