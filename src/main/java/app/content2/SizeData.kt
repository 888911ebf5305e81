package app.content2

import kotlinx.serialization.Serializable

@Serializable(with = SizeDataSerializer::class)
data class SizeData(
    val height: Float? = null,
) {
    // Used by the serializer; bit 0 of seen tells whether height was present.
    constructor(seen: Int, height: Float?) : this(if ((seen and 1) == 0) null else height)
}
