package se.norsazo.svti.android.nyhetsapp.v2.database

/** The reading history that screens ask for (history.HistoryRepository). */
interface IHistoryRepository {
    suspend fun addToHistory(title: String, path: String, imageUrl: String?)

    suspend fun clearHistory()

    /** Drops the rows older than 30 days and gives the rest, the latest read first. */
    suspend fun deleteExpired(): List<history.HistoryArticle>
}
