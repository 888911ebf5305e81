package viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A theme that a block forces on its content, whatever the app's theme. Serial names as in
 * TypeFactory.enforcedThemeType.
 */
@Serializable
enum class EnforcedTheme {
    @SerialName("light") LIGHT,
    @SerialName("dark") DARK,
    ;

    companion object {
        /** The serializer, made on first use; EnforcedThemeCompanion reads it as an Object. */
        @JvmField
        val serializerLazy: Any = lazy { serializer() }
    }
}
