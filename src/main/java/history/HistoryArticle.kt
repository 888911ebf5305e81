/*
 * Holds one stored history entry, with optional image and read time.
 */
package history

data class HistoryArticle(
    val articleId: String,
    val title: String,
    val path: String,
    val imageUrl: String?,
    val readDate: Long?,
)
