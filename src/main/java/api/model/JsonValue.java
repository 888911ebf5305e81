/*
 * Abstract root of the JSON value types, serialized through JsonElementSerializer; its Companion
 * returns that same serializer.
 */
package api.model;

import serialization.WithSerializer;

@WithSerializer(with = kotlinx.serialization.json.JsonElementSerializer.class)
public abstract class JsonValue {
   public static final JsonValueCompanionHolder Companion = new JsonValueCompanionHolder();

   public JsonValue() {
   }
}
