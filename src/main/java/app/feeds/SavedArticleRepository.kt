/*
 * Carries out each storage call on the Room database behind the DAO through performSuspending.
 * Reads pass read-only and no transaction; writes pass a transaction. Lookups, deletes and listing
 * run their own SQL statements, while saving goes through the DAO's insert adapter.
 */
package app.feeds

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent

/**
 * The saved articles in the database's `savedarticle` table, through its DAO ([ApiClient2], whose
 * RoomHelper inserts the rows). A row saved again is replaced, so it counts as the latest saved.
 */
class SavedArticleRepository(db: AppComponent.AppDatabase) : SavedArticleStorage {
    private val dao = db.apiClient()

    /**
     * step() returns true only when a row matches the path, and that result is the answer; use
     * closes the statement either way.
     */
    override suspend fun contains(url: String): Boolean =
        performSuspending(dao.database, true, false) { connection ->
            connection.prepare("SELECT 1 FROM savedarticle WHERE path = ?").use { statement ->
                statement.bindText(1, url)
                statement.step()
            }
        }

    /**
     * The insert adapter takes an array, and here it holds one article.
     */
    override suspend fun saveAll(article: SavedArticle) {
        performSuspending(dao.database, false, true) { connection ->
            dao.lock.insert(connection, arrayOf(article))
        }
    }

    /**
     * A path with no row deletes nothing and raises no error.
     */
    override suspend fun deleteFeed(path: String) {
        performSuspending(dao.database, false, true) { connection ->
            connection.prepare("DELETE FROM savedarticle WHERE path = ?").use { statement ->
                statement.bindText(1, path)
                statement.step()
            }
        }
    }

    /**
     * Each new or replaced row gets a higher rowid, so a descending rowid puts the latest saved
     * article first.
     */
    override suspend fun getAll(): List<SavedArticle> =
        performSuspending(dao.database, true, false) { connection ->
            connection.prepare("SELECT * FROM savedarticle ORDER BY rowid DESC").use { statement ->
                val path = getColumnIndexOrThrow(statement, "path")
                val title = getColumnIndexOrThrow(statement, "title")
                val section = getColumnIndexOrThrow(statement, "section")
                val isVideo = getColumnIndexOrThrow(statement, "is_video")
                val imageUrl = getColumnIndexOrThrow(statement, "image_url")
                val articles = mutableListOf<SavedArticle>()
                // Column indexes are looked up once, before the loop, and a missing column throws.
                // Nullable columns are checked with isNull first. For is_video, any nonzero value
                // reads as true: 1 gives true and 0 gives false.
                while (statement.step()) {
                    articles.add(
                        SavedArticle(
                            statement.getText(path),
                            statement.getText(title),
                            if (statement.isNull(section)) null else statement.getText(section),
                            statement.getLong(isVideo) != 0L,
                            if (statement.isNull(imageUrl)) null else statement.getText(imageUrl),
                        )
                    )
                }
                // An empty table gives an empty list.
                articles
            }
        }
}
