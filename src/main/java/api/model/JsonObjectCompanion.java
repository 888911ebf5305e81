package api.model;

import serialization.Serializer;

public final class JsonObjectCompanion {
   /**
    * Returns JsonObjectSerializer.INSTANCE as is; no serializer is built per call.
    */
   public final Serializer serializer() {
      return JsonObjectSerializer.INSTANCE;
   }
}
