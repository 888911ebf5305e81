package api.model;

import serialization.Serializer;

public final class JsonElementCompanion {
   /**
    * Returns JsonElementSerializer.INSTANCE as is; no serializer is built per call.
    */
   public final Serializer serializer() {
      return JsonElementSerializer.INSTANCE;
   }
}
