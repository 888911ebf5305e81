package se.norsazo.svti.android.nyhetsapp.dependecy

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import article.ArticleViewModel
import clock.Clock
import config.StaticConfigRepository
import app.state.ContentViewModel
import content.MainViewModel
import favorites.DefaultFavoritesRepository
import favorites.FavoritesDao
import favorites.FavoritesRepository
import follow.FollowViewModel
import injection.Migration1To2
import injection.Migration2To3
import injection.Migration3To4
import injection.NavigatorParams
import injection.RouterParams
import live.DefaultLiveApi
import live.DefaultLiveRepository
import live.LiveApi
import live.LiveDao
import live.LiveRepository
import navigation.DefaultNavigator
import navigation.DefaultRouter
import navigation.Navigator
import navigation.Router
import nielsen.NielsenLog
import nielsen.NielsenSdk
import notification.DefaultNotificationPreferences
import notification.DefaultNotificationRepository
import notification.DefaultSubscriptionManager
import notification.NotificationPreferences
import notification.NotificationRepository
import notification.SubscriptionManager
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindProvider
import org.kodein.di.contexted
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import player.PlayerParams
import repository.ArticleDao
import repository.ArticleRepository
import app.colormap.ConfigRepository
import repository.ContentRepository
import repository.DefaultArticleRepository
import repository.DefaultContentRepository
import repository.DefaultScheduleRepository
import repository.DefaultSearchRepository
import repository.DefaultStandingsRepository
import repository.DefaultTeamRepository
import repository.DefaultUrlResolver
import repository.OkHttpFetcher
import repository.ScheduleRepository
import app.feeds.SearchRepository
import repository.StandingsRepository
import repository.TeamRepository
import app.feeds.UrlResolver
import search.SearchViewModel
import settings.DefaultEnvironment
import settings.Environment
import settings.PreferencesSettings
import settings.Settings
import time.DeviceClock
import app.tracking.AnalyticsTracker
import app.content2.ContentFragment
import ui.ContentFragmentType
import video.ChannelRepository
import video.ClipRepository
import video.DefaultChannelRepository
import video.DefaultClipRepository
import video.DefaultPlayerTracker
import video.DefaultVideoRepository
import video.PlayerTracker
import video.VideoDao
import app.feeds.VideoRepository

/**
 * Holds two Kodein modules: "main module" for app-wide services and "viewModel" for per-screen
 * view models. ctx and application are bound as-is, so they must outlive every singleton that
 * receives them.
 */
class AppComponent(val ctx: Context, private val application: Application) {

    /**
     * Each migration gets its start and end schema version. Room chains them, so a version-1
     * database runs 1→2, 2→3 and 3→4 in turn.
     */
    private val MIGRATION_3_4 = Migration3To4(3, 4)

    private val MIGRATION_2_3 = Migration2To3(2, 3)

    private val MIGRATION_1_2 = Migration1To2(1, 2)

    var module = DI.Module("main module") {
        bind<AppDatabase> {
            singleton {
                // Built once, on first request. Uses the application context so the database does
                // not hold on to an Activity. Room throws when opening if the stored version has
                // no migration path to the current one.
                Room.databaseBuilder(
                    ctx.applicationContext,
                    AppDatabase::class.java,
                    "svt-nyheter-db"
                ).addMigrations(
                    MIGRATION_1_2,
                    MIGRATION_2_3,
                    MIGRATION_3_4,
                ).build()
            }
        }
        bind<ArticleRepository> {
            singleton {
                DefaultArticleRepository(
                    instance(),
                    instance()
                )
            }
        }
        bind<OkHttpFetcher> {
            singleton { OkHttpFetcher() }
        }
        bind<Navigator> {
            // A factory, so every call builds a new navigator for the Activity in params. Only the
            // resolver and settings are shared singletons.
            factory { params: NavigatorParams ->
                val urlResolver = instance<UrlResolver>()
                val settings = instance<Settings>()
                DefaultNavigator(params.activity, urlResolver, settings)
            }
        }
        bind<Router> {
            factory { params: RouterParams ->
                val context = params.context ?: throw Throwable("Tried to create router without context")
                DefaultRouter(context)
            }
        }
        bind<PlayerTracker> {
            factory { params: PlayerParams ->
                DefaultPlayerTracker(params, instance())
            }
        }
        bind<LiveApi> {
            singleton {
                DefaultLiveApi(
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<LiveRepository> {
            singleton {
                DefaultLiveRepository(
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<FavoritesRepository> {
            singleton {
                DefaultFavoritesRepository(
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<VideoRepository> {
            singleton {
                DefaultVideoRepository(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<ClipRepository> {
            singleton {
                DefaultClipRepository(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                )
            }
        }
        bind<ChannelRepository> {
            singleton {
                DefaultChannelRepository(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                )
            }
        }
        bind<Environment> {
            singleton { DefaultEnvironment() }
        }
        bind<ContentRepository> {
            singleton {
                DefaultContentRepository(
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<ConfigRepository> {
            singleton {
                // The dependencies are resolved but not passed on.
                instance<Context>()
                instance<UrlResolver>()
                instance<OkHttpFetcher>()
                // Resolving the three instances above still creates those singletons first, and
                // fails this binding if any of them is unbound.
                StaticConfigRepository(24)
            }
        }
        bind<ScheduleRepository> {
            singleton {
                DefaultScheduleRepository(
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        // This is ctx exactly as passed in, not ctx.applicationContext as the database uses.
        bind<Context> {
            singleton { ctx }
        }
        bind<StandingsRepository> {
            singleton {
                DefaultStandingsRepository(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                )
            }
        }
        bind<Application> {
            singleton { application }
        }
        bind<UrlResolver> {
            singleton {
                DefaultUrlResolver(
                    instance(),
                    instance()
                )
            }
        }
        bind<SearchRepository> {
            singleton {
                DefaultSearchRepository(
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<NotificationPreferences> {
            singleton {
                DefaultNotificationPreferences(
                    instance(),
                    instance()
                )
            }
        }
        bind<Settings> {
            singleton {
                PreferencesSettings(
                    instance(),
                    instance()
                )
            }
        }
        bind<Clock> {
            singleton { DeviceClock }
        }
        bind<TeamRepository> {
            singleton {
                DefaultTeamRepository(
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<NotificationRepository> {
            singleton {
                DefaultNotificationRepository(
                    instance(),
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<NielsenSdk> {
            singleton {
                // Three keys are put here, so length() is 3 and initialize always gets the JSON
                // text, never null.
                val jsonOBJGD = JSONObject()
                    .put("appid", "YOUR_NIELSEN_APP_ID")
                    .put("appversion", "4.16.0")
                    .put("appname", "Example App")

                // SDK construction, done step by step.
                val nielsenAppApi = NielsenSdk()
                // Both fields are cleared before initialize. The opt-out step below acts only if
                // core is non-null by then.
                nielsenAppApi.configuration = null
                nielsenAppApi.core = null

                // Stays "FAILED" if initialize throws, so the finally block always logs a status.
                var nielsenInitStatus = "FAILED"
                try {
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
                    val core = nielsenAppApi.core
                    if (core == null) {
                        NielsenLog.log('E', "userOptOut API - Failed initialization")
                    } else {
                        core.apiLogger?.record(
                            "userOptOut",
                            "nielsenappsdk://1"
                        )
                        // Runs every time this singleton is first built and core is set. No stored
                        // user choice is checked here.
                        status = nielsenAppApi.core.applyUserOptOut()
                    }
                } catch (e: Exception) {
                    nielsenAppApi.log('E', "userOptOut API - EXCEPTION : %s ", e.message)
                } finally {
                    nielsenAppApi.log('I', "userOptOut API. %s", if (status) "SUCCESS" else "FAILED")
                }

                // Returned whether initialization and opt-out succeeded or not.
                nielsenAppApi
            }
        }
        bind<SubscriptionManager> {
            singleton {
                DefaultSubscriptionManager(
                    instance(),
                    instance(),
                    instance(),
                    instance()
                )
            }
        }
        bind<AnalyticsTracker> {
            singleton { AnalyticsTracker() }
        }
    }

    val viewModelModule = DI.Module("viewModel") {
        // A contexted provider: every lookup from a ContentFragment builds a new view model from
        // that fragment's current arguments.
        bind<ContentViewModel>() with contexted<ContentFragment>().provider {
            val args = context.arguments
            val contentFragmentType = if (args != null) {
                (
                    if (Build.VERSION.SDK_INT >= 34) {
                        args.getSerializable(
                            "content_fragment_type",
                            ContentFragmentType::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        (args.getSerializable("content_fragment_type") as? ContentFragmentType)
                    }
                ) ?: ContentFragmentType.REGULAR
            } else {
                // A fragment with no arguments also gets REGULAR.
                ContentFragmentType.REGULAR
            }
            ContentViewModel(instance(), instance(), contentFragmentType)
        }
        // The bound type is inferred from the lambda's return type. Each lookup builds a new
        // instance.
        bindProvider {
            ArticleViewModel(instance())
        }
        bindProvider {
            FollowViewModel(instance())
        }
        bindProvider { MainViewModel() }
        bindProvider {
            SearchViewModel(instance())
        }
    }

    /**
     * Room generates the concrete class. Each abstract method returns one of the DAOs backed by
     * the "svt-nyheter-db" file.
     */
    abstract class AppDatabase : RoomDatabase() {
        abstract fun videoDao(): VideoDao
        abstract fun liveDao(): LiveDao
        abstract fun favoritesDao(): FavoritesDao
        abstract fun articleDao(): ArticleDao
    }
}
