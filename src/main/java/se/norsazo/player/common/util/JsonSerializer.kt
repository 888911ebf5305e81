/*
 * A shared Json configuration that ignores unknown keys, accepts lenient input and omits nulls.
 */
package se.norsazo.player.common.util

import kotlinx.serialization.json.Json

val jsonSerializer: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    explicitNulls = false
}
