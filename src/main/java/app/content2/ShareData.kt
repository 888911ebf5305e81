package app.content2

import kotlinx.serialization.Serializable

@Serializable(with = ShareDataSerializer::class)
data class ShareData(val title: String? = null, val text: String? = null, val url: String? = null) {
    // Used by the serializer; each bit of seen tells whether the matching field was present.
    constructor(seen: Int, title: String?, text: String?, url: String?) : this(
        if ((seen and 1) == 0) null else title,
        if ((seen and 2) == 0) null else text,
        if ((seen and 4) == 0) null else url,
    )
}
