package app.database

import app.ui3.F_2
import app.ui3.V0_2
import app.ui3.Z0_2
import f7.C_2
import g4.v_2
import n4.f_2
import n4.i_2
import r4.a_2
import se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent_AppDatabase_Impl

/**
 * The first string must equal the identity_hash literal that a() writes into room_master_table, so
 * change both together.
 */
class AppDatabaseDelegate(
    val database: AppComponent_AppDatabase_Impl,
) : v_2(
        "cf6cd432728c023f08d55fa2d14782dc",
        4,
        "73035d61e5017d8f43f8d567e65892d9",
    ) {
    override fun a(connection: a_2) {
        // IF NOT EXISTS lets a() run against a file that already holds these tables without
        // failing.
        F_2.b(
            connection,
            "CREATE TABLE IF NOT EXISTS `bffcolor_v2` (`colorName` TEXT NOT NULL, " +
                "`lightHex` TEXT NOT NULL, `darkHex` TEXT NOT NULL, PRIMARY KEY(`colorName`))",
        )
        F_2.b(
            connection,
            "CREATE TABLE IF NOT EXISTS `historyarticle` (`articleId` TEXT NOT NULL, " +
                "`title` TEXT NOT NULL, `path` TEXT NOT NULL, `imageUrl` TEXT, `read_date` INTEGER, " +
                "PRIMARY KEY(`articleId`))",
        )
        F_2.b(
            connection,
            "CREATE TABLE IF NOT EXISTS `savedarticle` (`path` TEXT NOT NULL, `title` TEXT NOT NULL, " +
                "`section` TEXT, `is_video` INTEGER NOT NULL, `image_url` TEXT, PRIMARY KEY(`path`))",
        )
        F_2.b(
            connection,
            "CREATE TABLE IF NOT EXISTS `firebasesubscriptions` (`firebaseTopicId` TEXT NOT NULL, " +
                "`displayName` TEXT NOT NULL, `isSubscribed` INTEGER NOT NULL, `env` INTEGER NOT NULL, " +
                "`topicId` TEXT NOT NULL, PRIMARY KEY(`firebaseTopicId`))",
        )
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at one row, even when a()
        // runs again on an existing file.
        F_2.b(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        F_2.b(
            connection,
            "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf6cd432728c023f08d55fa2d14782dc')",
        )
    }

    /**
     * Only the four data tables are dropped. room_master_table stays, and the next a() overwrites
     * its row.
     */
    override fun c(connection: a_2) {
        F_2.b(connection, "DROP TABLE IF EXISTS `bffcolor_v2`")
        F_2.b(connection, "DROP TABLE IF EXISTS `historyarticle`")
        F_2.b(connection, "DROP TABLE IF EXISTS `savedarticle`")
        F_2.b(connection, "DROP TABLE IF EXISTS `firebasesubscriptions`")
    }

    override fun s(connection: a_2) {
    }

    override fun t(connection: a_2) {
        database.r(connection)
    }

    override fun u(connection: a_2) {
    }

    override fun v(connection: a_2) {
        V0_2.g(connection)
    }

    // Compares each expected table layout with the one found in the database.
    override fun w(connection: a_2): C_2 {
        // In every f_2 below, the first argument is 1 only for the PRIMARY KEY column, and the
        // boolean is true exactly for the NOT NULL columns. Keep both in step with the CREATE
        // TABLE statements in a().
        val bffColorColumns = LinkedHashMap<String, f_2>()
        bffColorColumns.put("colorName", f_2(1, 1, "colorName", "TEXT", null, true))
        bffColorColumns.put("lightHex", f_2(0, 1, "lightHex", "TEXT", null, true))
        bffColorColumns.put("darkHex", f_2(0, 1, "darkHex", "TEXT", null, true))
        val bffColorExpected = i_2("bffcolor_v2", bffColorColumns, LinkedHashSet(), LinkedHashSet())
        val bffColorFound = Z0_2.h(connection, "bffcolor_v2")
        // The first mismatch returns at once, so the tables after it are not checked. The message
        // gives the table, its entity class and both layouts.
        if (bffColorExpected != bffColorFound) {
            return C_2(
                false,
                "bffcolor_v2(se.norsazo.svti.android.nyhetsapp.v2.service.BffColorV2).\n Expected:\n" + bffColorExpected + "\n Found:\n" + bffColorFound,
            )
        }
        val historyColumns = LinkedHashMap<String, f_2>()
        historyColumns.put("articleId", f_2(1, 1, "articleId", "TEXT", null, true))
        historyColumns.put("title", f_2(0, 1, "title", "TEXT", null, true))
        historyColumns.put("path", f_2(0, 1, "path", "TEXT", null, true))
        historyColumns.put("imageUrl", f_2(0, 1, "imageUrl", "TEXT", null, false))
        historyColumns.put("read_date", f_2(0, 1, "read_date", "INTEGER", null, false))
        val historyExpected = i_2("historyarticle", historyColumns, LinkedHashSet(), LinkedHashSet())
        val historyFound = Z0_2.h(connection, "historyarticle")
        if (historyExpected != historyFound) {
            return C_2(
                false,
                "historyarticle(se.norsazo.svti.android.nyhetsapp.v2.database.HistoryArticle).\n Expected:\n" + historyExpected + "\n Found:\n" + historyFound,
            )
        }
        val savedColumns = LinkedHashMap<String, f_2>()
        savedColumns.put("path", f_2(1, 1, "path", "TEXT", null, true))
        savedColumns.put("title", f_2(0, 1, "title", "TEXT", null, true))
        savedColumns.put("section", f_2(0, 1, "section", "TEXT", null, false))
        savedColumns.put("is_video", f_2(0, 1, "is_video", "INTEGER", null, true))
        savedColumns.put("image_url", f_2(0, 1, "image_url", "TEXT", null, false))
        val savedExpected = i_2("savedarticle", savedColumns, LinkedHashSet(), LinkedHashSet())
        val savedFound = Z0_2.h(connection, "savedarticle")
        if (savedExpected != savedFound) {
            return C_2(
                false,
                "savedarticle(se.norsazo.svti.android.nyhetsapp.v2.repository.SavedArticle).\n Expected:\n" + savedExpected + "\n Found:\n" + savedFound,
            )
        }
        val subscriptionColumns = LinkedHashMap<String, f_2>()
        subscriptionColumns.put("firebaseTopicId", f_2(1, 1, "firebaseTopicId", "TEXT", null, true))
        subscriptionColumns.put("displayName", f_2(0, 1, "displayName", "TEXT", null, true))
        subscriptionColumns.put("isSubscribed", f_2(0, 1, "isSubscribed", "INTEGER", null, true))
        subscriptionColumns.put("env", f_2(0, 1, "env", "INTEGER", null, true))
        subscriptionColumns.put("topicId", f_2(0, 1, "topicId", "TEXT", null, true))
        val subscriptionExpected = i_2("firebasesubscriptions", subscriptionColumns, LinkedHashSet(), LinkedHashSet())
        val subscriptionFound = Z0_2.h(connection, "firebasesubscriptions")
        if (subscriptionExpected != subscriptionFound) {
            return C_2(
                false,
                "firebasesubscriptions(se.norsazo.svti.android.nyhetsapp.notification.FirebaseSubscription).\n Expected:\n" + subscriptionExpected + "\n Found:\n" + subscriptionFound,
            )
        }
        // Reached only when all four tables match their expected layout.
        return C_2(true, null)
    }
}
