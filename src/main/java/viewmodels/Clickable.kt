/*
 * Holds a click target URL with an optional HelixBundle and SaveArticleModel, serialized by
 * ClickableSerializer.
 */
package viewmodels

import kotlinx.serialization.Serializable

@Serializable(with = ClickableSerializer::class)
data class Clickable(
    val url: String,
    val helixBundle: HelixBundle? = null,
    val saveArticleModel: SaveArticleModel? = null
) {
    companion object
}
