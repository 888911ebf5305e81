/*
 * Writes app entities into SQLite through Room's low-level statements: insert picks the INSERT OR
 * REPLACE text for the helper's kind, prepares it once, and calls bind for each non-null entity
 * before stepping the statement. The kind fixed at construction must agree with the entity type
 * passed in, because bind casts to that type. The companion also wraps Room's database builder
 * with name checks and forwards raw SQL to a pooled connection.
 */
package notification.bff

import android.content.Context
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.colormap.BffColorV2
import app.feeds.SavedArticle
import androidx.room.PooledConnection as r_2
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.RoomDatabase.Builder as v_2
import androidx.room.execSQL
import history.HistoryArticle

/**
 * Binds and inserts rows for the entity chosen by [kind]:
 * 0 firebase subscriptions, 1 history articles, 2 saved articles, any other value colors.
 */
class RoomHelper(val kind: Int) {

    /**
     * Placeholder positions follow the column lists in insert's SQL for the same kind; a mismatch
     * writes values into the wrong columns, and an entity of another type throws
     * ClassCastException.
     */
    fun bind(statement: SQLiteStatement, entity: Any) {
        when (kind) {
            0 -> {
                val subscription = entity as FirebaseSubscription
                statement.bindText(1, subscription.firebaseTopicId)
                statement.bindText(2, subscription.displayName)
                // SQLite has no boolean type, so the flag is stored as 1 or 0, which
                // SubscriptionsByEnvQuery reads back as nonzero.
                statement.bindLong(3, (if (subscription.isSubscribed) 1 else 0).toLong())
                statement.bindLong(4, subscription.env.toLong())
                statement.bindText(5, subscription.topicId)
            }

            1 -> {
                val article = entity as HistoryArticle
                statement.bindText(1, article.articleId)
                statement.bindText(2, article.title)
                statement.bindText(3, article.path)
                val imageUrl = article.imageUrl
                // Nullable fields are bound as SQL NULL rather than skipped, since a reused
                // statement would otherwise keep the previous row's value at that position.
                if (imageUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, imageUrl)
                }
                val readDate = article.readDate
                if (readDate == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, readDate)
                }
            }

            2 -> {
                val article = entity as SavedArticle
                statement.bindText(1, article.path)
                statement.bindText(2, article.title)
                val section = article.section
                if (section == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, section)
                }
                statement.bindLong(4, (if (article.isVideo) 1 else 0).toLong())
                val imageUrl = article.imageUrl
                if (imageUrl == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, imageUrl)
                }
            }

            else -> {
                val color = entity as BffColorV2
                statement.bindText(1, color.colorName)
                statement.bindText(2, color.lightHex)
                statement.bindText(3, color.darkHex)
            }
        }
    }

    /**
     * A null array returns without touching the connection, and null elements are skipped; with
     * INSERT OR REPLACE, a row whose primary key already exists, such as the same topic id and env
     * for kind 0, is overwritten.
     */
    fun insert(connection: SQLiteConnection, entities: Array<out Any?>?) {
        if (entities == null) {
            return
        }
        val sql = when (kind) {
            0 -> "INSERT OR REPLACE INTO `firebasesubscriptions` (`firebaseTopicId`,`displayName`,`isSubscribed`,`env`,`topicId`) VALUES (?,?,?,?,?)"
            1 -> "INSERT OR REPLACE INTO `historyarticle` (`articleId`,`title`,`path`,`imageUrl`,`read_date`) VALUES (?,?,?,?,?)"
            2 -> "INSERT OR REPLACE INTO `savedarticle` (`path`,`title`,`section`,`is_video`,`image_url`) VALUES (?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `bffcolor_v2` (`colorName`,`lightHex`,`darkHex`) VALUES (?,?,?)"
        }
        // use closes the prepared statement even if a bind or step throws.
        connection.prepare(sql).use { statement ->
            for (entity in entities) {
                if (entity != null) {
                    bind(statement, entity)
                    statement.step()
                    // reset returns the statement to its start so the next entity can be bound and
                    // stepped on the same prepared SQL.
                    statement.reset()
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String?): v_2<T> {
            // A null, empty or blank name fails with IllegalArgumentException before Room is
            // reached, as does the in-memory name checked next.
            require(!name.isNullOrBlank()) {
                "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            require(name != ":memory:") {
                "Cannot build a database with the special name ':memory:'. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
            }
            // Builder's own constructor is internal to Room; this public factory makes the same one.
            return Room.databaseBuilder(context, klass, name)
        }

        @JvmStatic
        suspend fun execute(database: r_2, sql: String) {
            // Runs the SQL on the given pooled connection and suspends until it completes.
            database.execSQL(sql)
        }
    }
}
