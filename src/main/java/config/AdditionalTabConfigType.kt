package config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The kind of an extra bottom-navigation tab in the BFF config: nothing reads it yet, and the one
 * kind there is shows the tab's url as content.
 */
@Serializable
internal enum class AdditionalTabConfigType {
    @SerialName("content")
    CONTENT
}
