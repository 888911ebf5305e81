/*
 * Returns JsonElementSerializer's singleton; JsonValue holds this class as its static Companion.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class JsonValueCompanionHolder {
   public final KSerializer serializer() {
      return kotlinx.serialization.json.JsonElementSerializer.INSTANCE;
   }
}
