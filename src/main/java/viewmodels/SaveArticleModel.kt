/*
 * Article title, optional prefix and image URL template, serialized by SaveArticleModelSerializer.
 */
package viewmodels

@kotlinx.serialization.Serializable(with = SaveArticleModelSerializer::class)
data class SaveArticleModel(
    val title: String,
    val titlePrefix: String? = null,
    val imageUrlTemplate: String? = null
)
