/*
 * Serializable icon description with an icon type, optional label, tint, size and layout
 * modifiers, exposed to layout code through Modifiable and encoded by IconSerializer.
 */
package viewmodels

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@kotlinx.serialization.Serializable(with = IconSerializer::class)
data class Icon(
    val iconType: IconType = IconType.UNKNOWN,
    val accessibilityLabel: String? = null,
    val tint: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val modifiers: Modifiers? = null
): Modifiable {
    /**
     * Returns the icon's own modifiers, or null when none were given.
     */
    override fun getModifier(): Modifiers? = modifiers

    /**
     * The nullable serializers mirror the nullable properties; only iconType is non-null.
     */
    companion object {
        /**
         * Per element, in constructor order; IconSerializer reads the icon type (0) from here.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf(
            IconType.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            ModifiersSerializer.nullable,
        )
    }
}
