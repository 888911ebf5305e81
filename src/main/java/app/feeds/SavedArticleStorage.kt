package app.feeds

/** The saved articles that ArticleSaveViewModel asks about. */
interface SavedArticleStorage {
    /** Whether the article at [url] is saved. */
    suspend fun contains(url: String): Boolean
}
