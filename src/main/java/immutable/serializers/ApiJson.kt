package immutable.serializers

import kotlinx.serialization.json.Json

/**
 * The one Json that decodes the backend's answers, set up by [SerializerFactory.JSON_FACTORY]:
 * unknown keys and lenient syntax are accepted, unknown polymorphic types decode as their
 * Unknown fallbacks.
 */
val ApiJson: Json = Json(builderAction = SerializerFactory.JSON_FACTORY)
