/*
 * Companion-style accessor whose serializer() always returns the shared JsonElementSerializer
 * singleton.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class JsonElementCompanion {
   public final KSerializer serializer() {
      return kotlinx.serialization.json.JsonElementSerializer.INSTANCE;
   }
}
