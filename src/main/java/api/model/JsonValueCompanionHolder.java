package api.model;

import serialization.Serializer;

public final class JsonValueCompanionHolder {
   /**
    * Serializer lookup for JsonValue, reached through JsonValue.Companion.
    */
   public final Serializer serializer() {
      return JsonValueSerializer.INSTANCE;
   }
}
