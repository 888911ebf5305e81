package immutable.serializers

import kotlinx.serialization.json.Json

/** [ApiJson] under the name that screens read it by (`Serializer.json`). */
object AppJson {
    val json: Json
        get() = ApiJson
}
