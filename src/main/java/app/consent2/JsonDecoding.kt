package app.consent2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/** Decodes [jsonString] with [deserializer]; throws when the text doesn't match. */
fun <T> Json.deserialize(jsonString: String, deserializer: DeserializationStrategy<T>): T =
    decodeFromString(deserializer, jsonString)
