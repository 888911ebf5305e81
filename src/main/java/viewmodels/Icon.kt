package viewmodels

/**
 * Every property has a default, so Icon() is valid and gets IconType.UNKNOWN.
 */
@qc.h_2
data class Icon(
    val iconType: IconType = IconType.UNKNOWN,
    val accessibilityLabel: String? = null,
    val tint: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    override val modifiers: Modifiers? = null
): Modifiable
