package app.feeds

/** The saved articles, as the article pages ask whether one is saved. */
interface SavedArticleStorage {
    suspend fun contains(url: String): Boolean
}
