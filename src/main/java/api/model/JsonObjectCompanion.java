/*
 * Companion-style accessor whose serializer() always returns the shared JsonObjectSerializer
 * singleton.
 */
package api.model;

import kotlinx.serialization.KSerializer;

public final class JsonObjectCompanion {
   public final KSerializer serializer() {
      return kotlinx.serialization.json.JsonObjectSerializer.INSTANCE;
   }
}
