/*
 * Wire shape of a link: text and url are required, and tv_text is optional and nullable.
 */
package app.serial

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = LinkSurrogateSerializer::class)
data class LinkSurrogate(
    @SerialName("text")
     val text: String,
    @SerialName("tv_text")
     val tvText: String? = null,
    @SerialName("url")
     val url: String
)
