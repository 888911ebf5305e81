package viewmodels

import kotlinx.serialization.Serializable

@Serializable(with = LinkSerializer::class)
data class Link(
    val clickable: Clickable
) : UiElement() {
    /**
     * This empty companion lets extensions be declared on Link.Companion.
     */
    companion object
}
