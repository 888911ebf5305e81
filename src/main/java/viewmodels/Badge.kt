/*
 * Badge with optional text, icon, outer padding and modifiers; getModifier hands the modifiers to
 * Modifiable, and BadgeSerializer encodes it.
 */
package viewmodels

@kotlinx.serialization.Serializable(with = BadgeSerializer::class)
public data class Badge(
    val text: Paragraph? = null,
    val icon: Icon2? = null,
    val outerPadding: Padding? = null,
    public val modifiers: Modifiers? = null,
) : Modifiable {
    override fun getModifier(): Modifiers? = modifiers

    /**
     * Builds a badge with only an icon and modifiers, leaving text and outer padding null.
     */
    public constructor(icon: Icon2, modifier: Modifiers) : this(null, icon, null, modifier)

    public companion object
}
