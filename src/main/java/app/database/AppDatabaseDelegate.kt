/*
 * Sets up and checks the on-disk layout of a Room database at schema version 4, which holds the
 * tables bffcolor_v2, historyarticle, savedarticle and firebasesubscriptions. Room's opener calls
 * createAllTables() to build a new file and dropAllTables() to clear one. It runs onPreMigrate()
 * before migrations and onPostMigrate() after them, then compares the result with
 * onValidateSchema(). onOpen() passes every opened connection to the database object this delegate
 * was built with. The CREATE TABLE strings, the expected column lists and the identity hash
 * describe one schema and must change together.
 */
package app.database

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent_AppDatabase_Impl

/**
 * The first string must equal the identity_hash literal that createAllTables() writes into
 * room_master_table, so change both together.
 */
class AppDatabaseDelegate(
    val database: AppComponent_AppDatabase_Impl,
) : RoomOpenDelegate(
        4,
        "cf6cd432728c023f08d55fa2d14782dc",
        "73035d61e5017d8f43f8d567e65892d9",
    ) {
    /**
     * Builds the four data tables and the master table that records the identity hash. No indices,
     * foreign keys or default values are created, which matches the empty sets and null defaults
     * that validation expects.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS lets createAllTables() run against a file that already holds these tables
        // without failing.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `bffcolor_v2` (`colorName` TEXT NOT NULL, " +
                "`lightHex` TEXT NOT NULL, `darkHex` TEXT NOT NULL, PRIMARY KEY(`colorName`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `historyarticle` (`articleId` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, `path` TEXT NOT NULL, `imageUrl` TEXT, `read_date` INTEGER, " +
                "PRIMARY KEY(`articleId`))",
        )
        // savedarticle is keyed by path, so two rows with the same path cannot coexist. section
        // and image_url are its only nullable columns.
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `savedarticle` (`path` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                "`section` TEXT, `is_video` INTEGER NOT NULL, `image_url` TEXT, PRIMARY KEY(`path`))",
        )
        connection.execSQL(
            "CREATE TABLE IF NOT EXISTS `firebasesubscriptions` (`firebaseTopicId` TEXT NOT NULL, " +
                "`displayName` TEXT NOT NULL, `isSubscribed` INTEGER NOT NULL, `env` INTEGER NOT NULL, " +
                "`topicId` TEXT NOT NULL, PRIMARY KEY(`firebaseTopicId`))",
        )
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row, even when
        // createAllTables() runs again on an existing file.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL(
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf6cd432728c023f08d55fa2d14782dc')",
        )
    }

    /**
     * Only the four data tables are dropped. room_master_table stays, and the next
     * createAllTables() overwrites its row.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // No table references another, so the order of these drops does not matter.
        connection.execSQL("DROP TABLE IF EXISTS `bffcolor_v2`")
        connection.execSQL("DROP TABLE IF EXISTS `historyarticle`")
        connection.execSQL("DROP TABLE IF EXISTS `savedarticle`")
        connection.execSQL("DROP TABLE IF EXISTS `firebasesubscriptions`")
    }

    /**
     * Nothing extra runs after the tables are first created.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, after creation or migration, so the invalidation tracker setup
        // receives each connection.
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any full-text-search sync triggers Room installed, so migration statements run
        // without them firing. None of the tables created here are FTS tables.
        dropFtsSyncTriggers(connection)
    }

    // Compares each expected table layout with the one found in the database.
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // In every Column below, the primary key position is 1 only for the PRIMARY KEY column,
        // and the boolean is true exactly for the NOT NULL columns. Keep both in step with the
        // CREATE TABLE statements in createAllTables().
        val bffColorColumns = LinkedHashMap<String, TableInfo.Column>()
        // Room compares the columns as a map, so the order of these put calls changes only the
        // printed Expected text, not the outcome.
        bffColorColumns.put("colorName", TableInfo.Column("colorName", "TEXT", true, 1, null, 1))
        bffColorColumns.put("lightHex", TableInfo.Column("lightHex", "TEXT", true, 0, null, 1))
        bffColorColumns.put("darkHex", TableInfo.Column("darkHex", "TEXT", true, 0, null, 1))
        // The two empty sets state that the table has no foreign keys and no indices.
        val bffColorExpected = TableInfo("bffcolor_v2", bffColorColumns, LinkedHashSet(), LinkedHashSet())
        // Reads the table's actual columns, foreign keys and indices from the open connection.
        val bffColorFound = TableInfo.read(connection, "bffcolor_v2")
        // The first mismatch returns at once, so tables later in this method are not checked until
        // it is resolved.
        if (bffColorExpected != bffColorFound) {
            // The failure message names the table and prints both layouts, so a missing or retyped
            // column shows up as a difference between them.
            return ValidationResult(
                false,
                "bffcolor_v2(se.norsazo.svti.android.nyhetsapp.v2.service.BffColorV2).\n Expected:\n" + bffColorExpected + "\n Found:\n" + bffColorFound,
            )
        }
        val historyColumns = LinkedHashMap<String, TableInfo.Column>()
        historyColumns.put("articleId", TableInfo.Column("articleId", "TEXT", true, 1, null, 1))
        historyColumns.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        historyColumns.put("path", TableInfo.Column("path", "TEXT", true, 0, null, 1))
        // imageUrl and read_date are nullable in the CREATE statement, so their notNull flag is
        // false. For example, making read_date NOT NULL there without changing this line would
        // fail validation for historyarticle.
        historyColumns.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1))
        historyColumns.put("read_date", TableInfo.Column("read_date", "INTEGER", false, 0, null, 1))
        val historyExpected = TableInfo("historyarticle", historyColumns, LinkedHashSet(), LinkedHashSet())
        val historyFound = TableInfo.read(connection, "historyarticle")
        if (historyExpected != historyFound) {
            return ValidationResult(
                false,
                "historyarticle(se.norsazo.svti.android.nyhetsapp.v2.database.HistoryArticle).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound,
            )
        }
        val savedColumns = LinkedHashMap<String, TableInfo.Column>()
        savedColumns.put("path", TableInfo.Column("path", "TEXT", true, 1, null, 1))
        savedColumns.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        savedColumns.put("section", TableInfo.Column("section", "TEXT", false, 0, null, 1))
        savedColumns.put("is_video", TableInfo.Column("is_video", "INTEGER", true, 0, null, 1))
        savedColumns.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, 1))
        val savedExpected = TableInfo("savedarticle", savedColumns, LinkedHashSet(), LinkedHashSet())
        val savedFound = TableInfo.read(connection, "savedarticle")
        if (savedExpected != savedFound) {
            return ValidationResult(
                false,
                "savedarticle(se.norsazo.svti.android.nyhetsapp.v2.repository.SavedArticle).\n Expected:\n" + savedExpected + "\n Found:\n" + savedFound,
            )
        }
        val subscriptionColumns = LinkedHashMap<String, TableInfo.Column>()
        subscriptionColumns.put("firebaseTopicId", TableInfo.Column("firebaseTopicId", "TEXT", true, 1, null, 1))
        subscriptionColumns.put("displayName", TableInfo.Column("displayName", "TEXT", true, 0, null, 1))
        subscriptionColumns.put("isSubscribed", TableInfo.Column("isSubscribed", "INTEGER", true, 0, null, 1))
        subscriptionColumns.put("env", TableInfo.Column("env", "INTEGER", true, 0, null, 1))
        subscriptionColumns.put("topicId", TableInfo.Column("topicId", "TEXT", true, 0, null, 1))
        val subscriptionExpected = TableInfo("firebasesubscriptions", subscriptionColumns, LinkedHashSet(), LinkedHashSet())
        val subscriptionFound = TableInfo.read(connection, "firebasesubscriptions")
        if (subscriptionExpected != subscriptionFound) {
            return ValidationResult(
                false,
                "firebasesubscriptions(se.norsazo.svti.android.nyhetsapp.notification.FirebaseSubscription).\n Expected:\n" + subscriptionExpected + "\n Found:\n" + subscriptionFound,
            )
        }
        // Reached only when all four tables matched, so the successful result carries no message.
        return ValidationResult(true, null)
    }
}
