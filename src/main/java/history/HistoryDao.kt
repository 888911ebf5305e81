package history

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import notification.bff.RoomHelper

/**
 * Reads and writes the `historyarticle` table. Writes run in a transaction; readDate is compared in
 * epoch milliseconds.
 */
class HistoryDao(private val database: RoomDatabase) {
    private val insertAdapter = RoomHelper(1)

    /** A row with the same articleId is replaced, so reading an article again moves its date. */
    suspend fun insertHistoryArticle(article: HistoryArticle) {
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, arrayOf(article))
        }
    }

    suspend fun clearHistoryArticles() {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM historyarticle").use { it.step() }
        }
    }

    /** Removes the rows read before [cutoff]; rows without a read date stay. */
    suspend fun deleteExpired(cutoff: Long) {
        performSuspending(database, false, true) { connection ->
            connection.prepare("DELETE FROM historyarticle WHERE read_date < ?").use { statement ->
                statement.bindLong(1, cutoff)
                statement.step()
            }
        }
    }

    /** The rows read at or after [since], latest first. */
    suspend fun getHistoryArticlesSince(since: Long): List<HistoryArticle> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(
                "SELECT * FROM historyarticle WHERE read_date >= ? ORDER BY read_date DESC"
            ).use { statement ->
                statement.bindLong(1, since)
                readArticles(statement)
            }
        }

    private fun readArticles(statement: SQLiteStatement): List<HistoryArticle> {
        val articleId = getColumnIndexOrThrow(statement, "articleId")
        val title = getColumnIndexOrThrow(statement, "title")
        val path = getColumnIndexOrThrow(statement, "path")
        val imageUrl = getColumnIndexOrThrow(statement, "imageUrl")
        val readDate = getColumnIndexOrThrow(statement, "read_date")
        val articles = mutableListOf<HistoryArticle>()
        while (statement.step()) {
            articles.add(
                HistoryArticle(
                    articleId = statement.getText(articleId),
                    title = statement.getText(title),
                    path = statement.getText(path),
                    imageUrl = if (statement.isNull(imageUrl)) null else statement.getText(imageUrl),
                    readDate = if (statement.isNull(readDate)) null else statement.getLong(readDate),
                )
            )
        }
        return articles
    }
}
