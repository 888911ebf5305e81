package viewmodels

/**
 * Only title must be given; titlePrefix and imageUrlTemplate default to null.
 */
@qc.h_2
data class SaveArticleModel(
    val title: String,
    val titlePrefix: String? = null,
    val imageUrlTemplate: String? = null
)
