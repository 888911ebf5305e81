/*
 * Singleton JSON null primitive with one INSTANCE. It renders as the text null and is serialized
 * by JsonNullSerializer, which serializer() also returns.
 */
package api.model;

import kotlinx.serialization.KSerializer;
import serialization.WithSerializer;

@WithSerializer(with = kotlinx.serialization.json.JsonNullSerializer.class)
public final class JsonNull extends JsonPrimitive {
   public static final JsonNull INSTANCE = new JsonNull();

   @Override
   public final String asString() {
      return "null";
   }

   public final KSerializer serializer() {
      return kotlinx.serialization.json.JsonNullSerializer.INSTANCE;
   }

   /**
    * Private, so no code outside the class can create instances and INSTANCE stays the only one;
    * callers can compare with ==.
    */
   private JsonNull() {
   }
}
