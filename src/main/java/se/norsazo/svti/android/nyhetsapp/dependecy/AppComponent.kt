/*
 * Builds the Kodein dependency graph for the app: the Room database, settings, consent, analytics,
 * feed, search, history and update services, and the Nielsen SDK. Most bindings are singletons
 * that are created lazily on first lookup and get their constructor arguments through instance()
 * by type, so every argument type must be bound somewhere in this module. Router, Repository and
 * IAppUpdateService are factories that take an argument from the caller. The view models are
 * providers, built again on every lookup, and ContentViewModel is contexted on a ContentFragment.
 * The URLs for the consent and experiments services come from two private helpers that read the
 * bound Context and AppSettings when the singleton using them is first built.
 */
package se.norsazo.svti.android.nyhetsapp.dependecy

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import app.bundle.ViewStateHolder
import app.colormap.AppUpdateState
import app.consent.ConsentSettingsStorage
import app.consent2.ConsentRepository
import app.consent2.DiskCache
import app.data.serial.ConsentData
import app.data.serial.ConsentDataSerializer
import app.data.serial.Step
import app.session4.SessionManager
import app.colormap.ColorProvider
import app.colormap.ColorRepository
import app.colormap.PublisherFetcher
import app.colormap.PublisherRepository
import app.colormap.UpdatePromptController
import app.feeds.CategoryRepository
import app.feeds.LocalFeedSource
import app.feeds.SportCategoryRepository
import app.colormap.ConfigRepository
import app.colormap.ConfigSource
import app.feeds.ApiHeaders
import app.feeds.ServiceUrls
import app.feeds.UrlResolver
import app.settings.AppSettings
import app.settings.RemoteConfig
import app.settings.RemoteConfigDefaults
import app.tracking.AnalyticsTracker
import app.tracking.CachedConsentSource
import app.tracking.ConsentManager
import app.tracking.EventSink
import app.tracking.VelrobexService
import immutable.serializers.ApiJson
import kotlinx.serialization.json.Json
import notification.bff.NotificationTopicRepository
import notification.bff.SubscriptionRepository
import notification.bff.TopicRepository
import app.feeds.ApiClient2
import history.HistoryDao
import history.HistoryRepository
import notification.bff.TopicSubscriptionApi
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.DirectDIAware
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.contexted
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import injection.RouterParams
import navigation.DefaultRouter
import navigation.Router
import se.norsazo.svti.android.nyhetsapp.v2.repository.LocalFeedRepository
import se.norsazo.svti.android.nyhetsapp.v2.database.IHistoryRepository
import service.IAppUpdateService
import statistics.Abisko
import se.norsazo.experiment.velrobex.client.VelrobexClient
import logging.Logger
import se.norsazo.svti.android.nyhetsapp.R
import app.content2.ContentFragment
import com.nielsen.app.sdk.AppSdk as NielsenSdk
import nielsen.NielsenLog
import app.content2.ContentSource
import app.feeds.ContentRepository2
import app.feeds.ContentService2
import app.feeds.SearchRemoteSource
import app.feeds.SearchRepository
import app.feeds.VideoRemoteSource
import app.feeds.VideoRepository
import search.SearchViewModel
import app.state.ContentViewModel
import androidx.core.os.BundleCompat

/**
 * Keeps the given Context and Application so the bindings can return them; nothing here is
 * resolved until a DI container built from module is asked for a type.
 */
class AppComponent(val ctx: Context, private val application: Application) {

    /**
     * A var, so a caller can swap the module before building the container; each block inside runs
     * only when its type is first looked up.
     */
    var module = DI.Module("main module") {
        bind<AppDatabase> {
            singleton {
                // Passes the application context, so the database keeps only the application-wide
                // context even when ctx is an Activity; it is built once and shared by every DAO
                // lookup.
                Room.databaseBuilder(
                    ctx.applicationContext,
                    AppDatabase::class.java,
                    "svt-nyheter-db"
                ).build()
            }
        }
        // Returns ctx itself, not its application context; product() reads the env string resource
        // through this binding.
        bind<Context> {
            singleton { ctx }
        }
        // The same Application is handed to the Nielsen SDK's initialize call below.
        bind<Application> {
            singleton { application }
        }
        // The app's own services, each under the type its callers ask for.
        bind<Json> { singleton { ApiJson } }
        bind<AppSettings> { singleton { AppSettings(instance(), instance()) } }
        bind<RemoteConfig> { singleton { RemoteConfigDefaults() } }
        bind<UrlResolver> { singleton { ServiceUrls(instance(), instance()) } }
        bind<VelrobexService> {
            // The base URL is fixed when this singleton is first created, so a later change of the
            // stored environment does not reach a VelrobexService that has already been built.
            singleton { Abisko(instance(), VelrobexClient(instance(), "https://${apiHost()}.broadcaster.example/velrobex/", product())) }
        }
        bind<ColorProvider> {
            // Each binding that passes ApiHeaders() builds its own instance; ColorRepository,
            // PublisherRepository, SearchRemoteSource and VideoRemoteSource do not share one.
            singleton { ColorRepository(instance(), instance(), ApiHeaders(), instance(), instance(), instance()) }
        }
        bind<PublisherRepository> { singleton { PublisherRepository(instance(), instance(), ApiHeaders(), instance()) } }
        bind<PublisherFetcher> { singleton { PublisherFetcher(instance()) } }
        bind<ConfigSource> { singleton { ConfigRepository(instance(), instance(), instance()) } }
        bind<NotificationTopicRepository> { singleton { NotificationTopicRepository(instance(), instance()) } }
        bind<SubscriptionRepository> { singleton { TopicRepository(instance(), instance(), instance()) } }
        // The consent form comes from the consent service; the consent stored with it is kept in
        // the consent disk cache (the "consent_settings" DataStore).
        bind<DiskCache> { singleton { DiskCache(ConsentSettingsStorage(instance()), Logger) } }
        bind<SessionManager> {
            singleton {
                // The consent URL comes from the same host and product helpers. The session starts
                // from a ConsentData made of two new Steps and 0, and ConsentDataSerializer reads
                // and writes it.
                SessionManager(
                    "https://${apiHost()}.broadcaster.example/consent", product(), instance(),
                    ConsentData(Step(), Step(), 0), ConsentDataSerializer,
                )
            }
        }
        bind<ConsentRepository> {
            // The ViewStateHolder is built once, around the DiskCache singleton bound above, and
            // is owned only by this repository.
            singleton { ConsentRepository(instance(), ViewStateHolder(instance<DiskCache>(), instance()), instance(), instance(), Logger) }
        }
        bind<CachedConsentSource> { singleton { CachedConsentSource(instance(), instance()) } }
        // ConsentManager lookups return the same CachedConsentSource object, so both types see one
        // shared state.
        bind<ConsentManager> { singleton { instance<CachedConsentSource>() } }
        bind<AnalyticsTracker> {
            singleton { AnalyticsTracker(instance(), instance(), instance(), instance(), instance()) }
        }
        // Likewise, EventSink and AnalyticsTracker lookups return one shared tracker.
        bind<EventSink> { singleton { instance<AnalyticsTracker>() } }
        bind<Router> {
            factory { params: RouterParams ->
                val context = params.context ?: throw Throwable("Tried to create router without context")
                DefaultRouter(context)
            }
        }
        // Bound to SportCategoryRepository whatever product() returns.
        bind<CategoryRepository> { singleton { SportCategoryRepository(instance(), instance(), instance()) } }
        bind<LocalFeedSource> { singleton { LocalFeedRepository(instance(), instance()) } }
        bind<SearchRepository> { singleton { SearchRemoteSource(instance(), ApiHeaders(), instance(), instance()) } }
        bind<VideoRepository> { singleton { VideoRemoteSource(instance(), ApiHeaders(), instance()) } }
        // A new SearchViewModel on every lookup; the container keeps no reference to it.
        bind<SearchViewModel> { provider { SearchViewModel(instance()) } }
        // The history screens' and the saved articles' view models (app.history.ViewModelFactory's ids 0 to 2).
        bind<app.history.HistoryViewModel> { provider { app.history.HistoryViewModel(instance()) } }
        bind<app.history.ClearHistoryAction> { provider { app.history.ClearHistoryAction(instance()) } }
        bind<ContentService2> { singleton { ContentRepository2(instance(), instance()) } }
        // A contexted provider: every lookup from a ContentFragment builds a new view model from
        // that fragment's current arguments; a fragment with no type gets REGULAR.
        bind<ContentViewModel>() with contexted<ContentFragment>().provider {
            // BundleCompat reads the typed serializable in a way that works across Android
            // versions; a missing key or missing arguments gives null.
            val type = context.arguments?.let { BundleCompat.getSerializable(it, "content_fragment_type", ContentSource::class.java) }
            ContentViewModel(instance(), instance(), type ?: ContentSource.REGULAR)
        }
        // The theme layer's lookups (ProvideAppContent): a screen's repository and its article-save view model.
        bind<app.data.Repository> { factory { context: app.context.AppContextWrapper -> app.data.Repository(context) } }
        // Built with no constructor arguments, and its repository is then set from the binding
        // that matches the property's type, on every lookup.
        bind<app.state.ArticleSaveViewModel> { provider { app.state.ArticleSaveViewModel().apply { repository = instance() } } }
        bind<app.feeds.SavedArticleStorage> { singleton { app.feeds.SavedArticleRepository(instance()) } }
        bind<IHistoryRepository> { singleton { HistoryRepository(instance(), instance(), instance()) } }
        // One for each main screen, which passes itself.
        bind<IAppUpdateService> { factory { activity: Activity -> UpdatePromptController(activity, instance()) } }
        // The Nielsen SDK (a stand-in: stubs/java/com/nielsen/app/sdk), which the player asks for as AppSdk.
        bind<NielsenSdk> {
            singleton {
                // The object always holds three keys, so length() is above zero and the JSON
                // string, not null, goes to initialize.
                val jsonOBJGD = JSONObject()
                    .put("appid", "YOUR_NIELSEN_APP_ID")
                    .put("appversion", "4.16.0")
                    .put("appname", "Example App")

                // SDK construction, done step by step.
                val nielsenAppApi = NielsenSdk()
                // Both fields start out null. The opt-out step below applies the opt-out only if
                // core is non-null by the time it runs.
                nielsenAppApi.configuration = null
                nielsenAppApi.core = null

                // Stays "FAILED" unless initialize returns true, so the finally log reports FAILED
                // after an exception, an error or a false result.
                var nielsenInitStatus = "FAILED"
                try {
                    // Exceptions and Errors thrown by initialize are only logged through the SDK's
                    // own log call. Singleton creation goes on either way.
                    nielsenInitStatus = if (
                        nielsenAppApi.initialize(
                            application,
                            if (jsonOBJGD.length() > 0) jsonOBJGD.toString() else null
                        ) { _, event, description ->
                            val readableStatus = when (event) {
                                2000 -> "Initialized" // The Nielsen Appsdk is initialized
                                2001 -> "Started"     // The nielsen Appsdk is started
                                2002 -> "Shutdown"    // The nielsen Appsdk is shutdown
                                else -> "Unknown, $event $description"
                            }
                            // Unknown codes are logged with the raw code and its description.
                            Log.d("AppSdkInit", readableStatus)
                        }
                    ) "SUCCESS" else "FAILED"
                } catch (e: Exception) {
                    nielsenAppApi.log(
                        'E',
                        "Nielsen AppSDK: constructor API - EXCEPTION : %s ",
                        e.message
                    )
                } catch (e: Error) {
                    nielsenAppApi.log(
                        'E',
                        "Nielsen AppSDK: constructor API - ERROR : %s ",
                        e.message
                    )
                } finally {
                    nielsenAppApi.log('D', "Nielsen AppSDK: constructor API - %s ", nielsenInitStatus)
                }

                // User opt-out, done step by step.
                var status = false
                try {
                    nielsenAppApi.log(
                        'I',
                        "optOutURLString %s ",
                        "nielsenappsdk://1"
                    )
                    // Read into a local so the null check and the logger call act on one value.
                    val core = nielsenAppApi.core
                    if (core == null) {
                        NielsenLog.log('E', "userOptOut API - Failed initialization")
                    } else {
                        // If apiLogger is null, the record call is skipped but the opt-out is
                        // still applied.
                        core.apiLogger?.record(
                            "userOptOut",
                            "nielsenappsdk://1"
                        )
                        status = nielsenAppApi.core.applyUserOptOut()
                    }
                } catch (e: Exception) {
                    nielsenAppApi.log('E', "userOptOut API - EXCEPTION : %s ", e.message)
                } finally {
                    nielsenAppApi.log('I', "userOptOut API. %s", if (status) "SUCCESS" else "FAILED")
                }

                // The SDK object is returned whatever the outcomes of initialize and opt-out, so
                // callers may get one that failed to initialize.
                nielsenAppApi
            }
        }
    }

    /**
     * Declares no bindings; the view model bindings are in the main module above.
     */
    val viewModelModule = DI.Module("viewModel") {
    }

    /**
     * Room implements these abstract DAO getters.
     */
    abstract class AppDatabase : RoomDatabase() {
        abstract fun appUpdateStateDao(): AppUpdateState
        abstract fun historyDao(): HistoryDao
        abstract fun apiClient(): ApiClient2
        abstract fun topicSubscriptionApi(): TopicSubscriptionApi

        // The names the repositories call the same DAOs by.
        fun appUpdateStates() = appUpdateStateDao()
        fun historyArticleDao() = historyDao()
        /**
         * This name and topicDao both return the same topicSubscriptionApi DAO.
         */
        fun firebaseSubscriptionDao() = topicSubscriptionApi()
        fun topicDao() = topicSubscriptionApi()
    }

    /** The app's product: "nyheter", or "sport" in the sport build. */
    private fun DirectDIAware.product() = if (instance<Context>().getString(R.string.env) != "sport") "nyheter" else "sport"

    /** The consent and experiments services' host: production or stage, as the stored environment says; the menu's switch changes it. */
    private fun DirectDIAware.apiHost() = if (instance<AppSettings>().isEnvTagDefault()) "api" else "api.stage"
}
