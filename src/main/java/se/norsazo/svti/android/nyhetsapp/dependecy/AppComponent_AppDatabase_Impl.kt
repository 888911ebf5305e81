package se.norsazo.svti.android.nyhetsapp.dependecy

import app.colormap.AppUpdateState
import app.database.AppDatabaseDelegate
import app.database.MetaBuilder
import app.feeds.ApiClient2
import app.support.LazyFactory
import app.util.EmptyList
import coroutines.LazyDelegate
import g4.v_2
import h4.j_2
import history.HistoryDao
import kotlin.reflect.KClass
import notification.bff.TopicSubscriptionApi

class AppComponent_AppDatabase_Impl : AppComponent.AppDatabase() {
    /**
     * Each delegate field gets its own MetaBuilder index, 0 to 3, and its accessor returns that
     * delegate's value.
     */
    @JvmField
    val _appUpdateStateDao: LazyDelegate<AppUpdateState> = LazyFactory.b(
        MetaBuilder(this, 0)
    )

    override fun appUpdateStateDao(): AppUpdateState = _appUpdateStateDao.value

    @JvmField
    val _historyDao: LazyDelegate<HistoryDao> = LazyFactory.b(MetaBuilder(this, 1))

    override fun historyDao(): HistoryDao = _historyDao.value

    @JvmField
    val _apiClient: LazyDelegate<ApiClient2> = LazyFactory.b(MetaBuilder(this, 2))

    override fun apiClient(): ApiClient2 = _apiClient.value

    @JvmField
    val _topicSubscriptionApi: LazyDelegate<TopicSubscriptionApi> = LazyFactory.b(MetaBuilder(this, 3))

    override fun topicSubscriptionApi(): TopicSubscriptionApi = _topicSubscriptionApi.value

    override fun f(): v_2 = AppDatabaseDelegate(this)

    /**
     * Two new empty maps, followed by the four names in this fixed order.
     */
    override fun e(): j_2 = j_2(
        this,
        LinkedHashMap<String, String>(),
        LinkedHashMap<String, Set<String>>(),
        "bffcolor_v2", "historyarticle", "savedarticle", "firebasesubscriptions"
    )

    /**
     * Ignores its argument and returns a new empty list on every call.
     */
    override fun d(
        autoMigrationSpecs: LinkedHashMap<*, *>,
    ): List<*> = ArrayList<Any>()

    /**
     * Each of the four accessor return types maps to EmptyList; the LinkedHashMap keeps insertion
     * order.
     */
    override fun m(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        map[AppUpdateState::class] = EmptyList
        map[HistoryDao::class] = EmptyList
        map[ApiClient2::class] = EmptyList
        map[TopicSubscriptionApi::class] = EmptyList
        return map
    }

    override fun k(): Set<*> = LinkedHashSet<Any>()
}
