package immutable.serializers

import kotlinx.serialization.json.Json

/**
 * The one Json that decodes the backend's answers: unknown keys and lenient syntax are accepted.
 * (SerializerFactory.JSON_FACTORY adds the Unknown fallbacks for polymorphic types once it builds.)
 */
val ApiJson: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}
