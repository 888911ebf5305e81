package api.model;

import serialization.Serializer;
import serialization.WithSerializer;

@WithSerializer(with = JsonNullSerializer.class)
public final class JsonNull extends JsonPrimitive {
   public static final JsonNull INSTANCE = new JsonNull();

   @Override
   public final String asString() {
      return "null";
   }

   public final Serializer serializer() {
      return JsonNullSerializer.INSTANCE;
   }

   /**
    * A private constructor leaves INSTANCE as the only JsonNull, so == identifies it.
    */
   private JsonNull() {
   }
}
