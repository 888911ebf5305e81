/*
 * Reads every subscription row for one env and maps each to a FirebaseSubscription; an instance is
 * a function of a connection, so it can be handed to whatever runs it against the database.
 */
package notification.bff

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection

class SubscriptionsByEnvQuery(private val env: Int) :
    (SQLiteConnection) -> List<FirebaseSubscription> {
    override fun invoke(connection: SQLiteConnection): List<FirebaseSubscription> {
        val sql = "SELECT * FROM firebasesubscriptions WHERE env=?"
        return connection.prepare(sql).use { statement ->
            statement.bindLong(1, env.toLong())
            // Column indexes are looked up once by name before stepping, and a missing column
            // throws instead of reading the wrong slot.
            val firebaseTopicId =
                getColumnIndexOrThrow(statement, "firebaseTopicId")
            val displayName = getColumnIndexOrThrow(statement, "displayName")
            val isSubscribed = getColumnIndexOrThrow(statement, "isSubscribed")
            val environment = getColumnIndexOrThrow(statement, "env")
            val topicId = getColumnIndexOrThrow(statement, "topicId")
            val entries = mutableListOf<FirebaseSubscription>()
            while (statement.step()) {
                entries.add(
                    FirebaseSubscription(
                        firebaseTopicId = statement.getText(
                            firebaseTopicId
                        ),
                        displayName = statement.getText(displayName),
                        isSubscribed = statement.getLong(
                            isSubscribed
                        ).toInt() != 0,
                        env = statement.getLong(environment).toInt(),
                        topicId = statement.getText(topicId)
                    )
                )
            }
            // An env with no rows yields an empty list.
            entries
        }
    }

}
