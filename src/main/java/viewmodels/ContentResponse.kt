package viewmodels


/** The statistics of a content response, as ContentResponseSerializer names them. */
typealias Statistics = Margin

/** The page appearance of a content response (background and enforced theme). */
typealias ContentAppearance = ViewModelContainer

/**
 * A content page from the BFF: its native items, or the web address that it is shown at instead
 * ([fallbackUrl], empty when the page is drawn natively).
 */
@kotlinx.serialization.Serializable(with = ContentResponseSerializer::class)
data class ContentResponse(
    val fallbackUrl: String = "",
    val statistics: Statistics = Statistics(),
    val metadata: Metadata? = null,
    val items: Items = kotlinx.collections.immutable.persistentListOf(),
    val appearance: ContentAppearance? = null,
)
