package viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The glyph of an [Icon] or an [InlineIcon]; UNKNOWN is the default and is not drawn. Serial
 * names as in InlineIcon's "viewmodels.IconType" serializer.
 */
@Serializable
enum class IconType {
    @SerialName("play") PLAY,
    @SerialName("ug") UG,
    @SerialName("email") EMAIL,
    @SerialName("chevronRight") CHEVRON_RIGHT,
    @SerialName("arrow") ARROW,
    @SerialName("unknown") UNKNOWN,
}
