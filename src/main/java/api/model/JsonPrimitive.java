/*
 * Abstract base for JSON primitives whose text comes from asString(). toString() returns that same
 * text, so JsonNull prints as null.
 */
package api.model;

import serialization.WithSerializer;

@WithSerializer(with = kotlinx.serialization.json.JsonPrimitiveSerializer.class)
public abstract class JsonPrimitive extends JsonValue {
   /**
    * Unlike JsonValue's Companion, this one returns JsonPrimitiveSerializer.
    */
   public static final JsonValueCompanion Companion = new JsonValueCompanion();

   public abstract String asString();

   @Override
   public String toString() {
      return this.asString();
   }
}
