package notification.bff

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

/**
 * Reads and writes the `firebasesubscriptions` table, one row per Firebase topic.
 */
class TopicSubscriptionApi(private val database: RoomDatabase) {
    /** The insert adapter for subscription rows; LambdaDispatcher's kind 27 reads it as `b`. */
    @JvmField
    val b = RoomHelper(0)

    /** Every stored subscription, of every env. */
    suspend fun getAll(): List<FirebaseSubscription> =
        performSuspending(database, true, false) { connection ->
            connection.prepare("SELECT * FROM firebasesubscriptions").use { statement ->
                val firebaseTopicId = getColumnIndexOrThrow(statement, "firebaseTopicId")
                val displayName = getColumnIndexOrThrow(statement, "displayName")
                val isSubscribed = getColumnIndexOrThrow(statement, "isSubscribed")
                val env = getColumnIndexOrThrow(statement, "env")
                val topicId = getColumnIndexOrThrow(statement, "topicId")
                val entries = mutableListOf<FirebaseSubscription>()
                while (statement.step()) {
                    entries.add(
                        FirebaseSubscription(
                            firebaseTopicId = statement.getText(firebaseTopicId),
                            displayName = statement.getText(displayName),
                            isSubscribed = statement.getLong(isSubscribed).toInt() != 0,
                            env = statement.getLong(env).toInt(),
                            topicId = statement.getText(topicId),
                        )
                    )
                }
                entries
            }
        }

    /** Writes [topics] in one transaction; a stored row of the same topic is replaced. */
    suspend fun updateTopics(vararg topics: FirebaseSubscription) {
        performSuspending(database, false, true) { connection -> b.insert(connection, topics) }
    }
}
