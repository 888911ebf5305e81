package viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The font of a [Font] text style. Serial names as in TypeFactory.fontNameType; a paragraph span
 * in RESULT_ICON is blanked out of the accessibility text.
 */
@Serializable
@SerialName("viewmodels.FontName")
enum class FontStyle {
    @SerialName("regular") REGULAR,
    @SerialName("black") BLACK,
    @SerialName("bold") BOLD,
    @SerialName("semiBold") SEMI_BOLD,
    @SerialName("italic") ITALIC,
    @SerialName("boldItalic") BOLD_ITALIC,
    @SerialName("resultIcon") RESULT_ICON,
    @SerialName("unknown") UNKNOWN,
    ;

    companion object {
        /** The serializer, made on first use; FontStyleCompanion reads it as an Object. */
        @JvmField
        val serializerLazy: Any = lazy { serializer() }
    }
}
