/*
 * Implements AppComponent.AppDatabase as a Room database over four tables, with no views, shadow
 * tables, auto-migrations or type converters. Each of the four accessors returns a Lazy value
 * whose initializer is a MetaBuilder holding this database and an index from 0 to 3, and that
 * index is the only thing telling the four apart. Room opens the database through
 * AppDatabaseDelegate, which is handed this instance.
 */
package se.norsazo.svti.android.nyhetsapp.dependecy

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.colormap.AppUpdateState
import app.database.AppDatabaseDelegate
import app.database.MetaBuilder
import app.feeds.ApiClient2
import history.HistoryDao
import kotlin.reflect.KClass
import notification.bff.TopicSubscriptionApi

class AppComponent_AppDatabase_Impl : AppComponent.AppDatabase() {
    @JvmField
    val _appUpdateStateDao: Lazy<AppUpdateState> = lazy(
        MetaBuilder(this, 0)
    )

    override fun appUpdateStateDao(): AppUpdateState = _appUpdateStateDao.value

    @JvmField
    val _historyDao: Lazy<HistoryDao> = lazy(MetaBuilder(this, 1))

    override fun historyDao(): HistoryDao = _historyDao.value

    @JvmField
    val _apiClient: Lazy<ApiClient2> = lazy(MetaBuilder(this, 2))

    override fun apiClient(): ApiClient2 = _apiClient.value

    @JvmField
    val _topicSubscriptionApi: Lazy<TopicSubscriptionApi> = lazy(MetaBuilder(this, 3))

    override fun topicSubscriptionApi(): TopicSubscriptionApi = _topicSubscriptionApi.value

    override fun createOpenDelegate(): RoomOpenDelegate = AppDatabaseDelegate(this)

    /**
     * The two empty maps declare no shadow tables and no views; a table left out of this name list
     * is not tracked for changes.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
        this,
        LinkedHashMap<String, String>(),
        LinkedHashMap<String, Set<String>>(),
        "bffcolor_v2", "historyarticle", "savedarticle", "firebasesubscriptions"
    )

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = ArrayList()

    /**
     * Each accessor type maps to an empty list, so no type converters are required for any of
     * them.
     */
    override fun getRequiredTypeConverterClasses(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[AppUpdateState::class] = emptyList()
        map[HistoryDao::class] = emptyList()
        map[ApiClient2::class] = emptyList()
        map[TopicSubscriptionApi::class] = emptyList()
        return map
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = LinkedHashSet()

    // Empties the four tables that createInvalidationTracker names; none has a foreign key.
    override fun clearAllTables() {
        performClear(false, "bffcolor_v2", "historyarticle", "savedarticle", "firebasesubscriptions")
    }

    // The open delegate is a class of its own, so it reaches the protected tracker set-up here.
    fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }
}
