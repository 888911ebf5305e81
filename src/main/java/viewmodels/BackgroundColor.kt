/*
 * Serializable UI element that names a background color by a string; BackgroundColorSerializer
 * encodes it.
 */
package viewmodels

@kotlinx.serialization.Serializable(with = BackgroundColorSerializer::class)
public data class BackgroundColor(public val name: String) : UiElement() {

    public companion object
}
