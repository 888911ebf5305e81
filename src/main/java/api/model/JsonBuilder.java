/*
 * Mutable holder for JSON settings: unknown-key, coercion, null and default handling, a class
 * discriminator, pretty printing, a naming prefix, a polymorphic mode and a serializers module.
 * All fields are public, and unset ones keep Java defaults of false or null.
 */
package api.model;

import kotlinx.serialization.modules.SerializersModule;

public final class JsonBuilder {
   public boolean ignoreUnknownKeys;
   public boolean coerceInputValues;
   public boolean explicitNulls;
   public boolean encodeDefaults;
   public String classDiscriminator;
   public boolean prettyPrint;
   public String namingPrefix;
   public kotlinx.serialization.json.ClassDiscriminatorMode polymorphicMode;
   public boolean useAlternateNames;
   public SerializersModule serializersModule;
}
