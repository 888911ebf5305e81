package api.model;

import serialization.Serializer;

/**
 * Serializer lookup for JsonPrimitive, reached through JsonPrimitive.Companion.
 */
public final class JsonValueCompanion {
   public final Serializer serializer() {
      // Returns JsonPrimitiveSerializer.INSTANCE as is; no serializer is built per call.
      return JsonPrimitiveSerializer.INSTANCE;
   }
}
