/*
 * Holds a serializable news teaser, tagged LatestNewsTeaser in serialized form, whose only
 * defaulted property is modifiers.
 */
package viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LatestNewsTeaser")
data class LatestNewsTeaser(
    val title: Paragraph,
    val section: Paragraph?,
    val dateTime: Paragraph,
    val highlightColor: String,
    val clickable: Clickable,
    val image: Image?,
    val modifiers: Modifiers? = null
) : Modifiable {
    /**
     * Returns null when the input omitted modifiers.
     */
    override fun getModifier(): Modifiers? = modifiers
}
