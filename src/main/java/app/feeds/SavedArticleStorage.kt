package app.feeds

/**
 * The saved articles (`savedarticle`), as the article pages ask whether one is saved, save and
 * remove it (SaveArticleCoroutine), and the saved articles screen lists them.
 */
interface SavedArticleStorage {
    suspend fun contains(url: String): Boolean

    /** Stores [article], replacing a row with the same path. */
    suspend fun saveAll(article: SavedArticle)

    /** Removes the row of [path]. */
    suspend fun deleteFeed(path: String)

    /** Every saved article, the latest saved first. */
    suspend fun getAll(): List<SavedArticle>
}
