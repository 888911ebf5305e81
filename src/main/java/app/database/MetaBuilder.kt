package app.database

import androidx.room.RoomDatabase
import app.colormap.AppUpdateState
import app.feeds.ApiClient2
import history.HistoryDao
import notification.bff.TopicSubscriptionApi

/**
 * Builds the DAO that [kind] picks for [database], once, when its lazy field in the database is
 * first read: 0 colors, 1 history, 2 saved articles, any other value Firebase subscriptions.
 */
class MetaBuilder<T>(
    private val database: RoomDatabase,
    private val kind: Int,
) : () -> T {
    // The lazy field that holds this builder fixes T, so the cast matches for each kind.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> AppUpdateState(database)
        1 -> HistoryDao(database)
        2 -> ApiClient2(database)
        else -> TopicSubscriptionApi(database)
    } as T
}
