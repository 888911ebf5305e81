package immutable.serializers

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import viewmodels.Modifiable
import viewmodels.UiElement
import viewmodels.UnknownItem
import viewmodels.UnknownStyle

/** Fallback deserializers for unknown polymorphic types and the [JsonBuilder] setup using them. */
internal object SerializerFactory {
    /**
     * The type name is ignored, so any unknown or missing subtype of Modifiable decodes as
     * UnknownItem instead of failing.
     */
    val STRING_FACTORY: (String?) -> DeserializationStrategy<Modifiable>? = { UnknownItem.serializer() }

    /**
     * In the same way, any unrecognised UiElement decodes as UnknownStyle.
     */
    val INSTANCE_FACTORY: (String?) -> DeserializationStrategy<UiElement>? = { UnknownStyle.INSTANCE.serializer() }

    /**
     * Unknown keys and lenient syntax are accepted on input. Defaults are always written, and null
     * values are left out.
     */
    val JSON_FACTORY: JsonBuilder.() -> Unit = {
        serializersModule = SerializersModule {
            polymorphic(Modifiable::class) { defaultDeserializer(STRING_FACTORY) }
            polymorphic(UiElement::class) { defaultDeserializer(INSTANCE_FACTORY) }
        }
        prettyPrint = true
        explicitNulls = false
        encodeDefaults = true
        ignoreUnknownKeys = true
        isLenient = true
    }
}
