/*
 * Startup code for the app process: it owns the Kodein container that its service fields are
 * resolved from, and runs a fixed setup sequence when the process is created. onCreate publishes
 * the instance in the companion, starts the remote config fetch and registers a process lifecycle
 * observer. It then sets the shared HTTP header values, runs a topic subscription or settings
 * migration, stores version markers and converts an old region value. Finally it starts background
 * loads, points analytics at a resolved URL and applies the saved theme.
 */
package se.norsazo.svti.android.nyhetsapp.util

import android.os.Build
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import app.BaseApplication
import base.DiInitializer
import coroutines.CoroutineLauncher
import org.kodein.di.DIAware as DiAware
import org.kodein.di.DI as DiContainer
import di.impl.DiContextHolder
import org.kodein.di.DITrigger as DiTrigger
import org.kodein.di.LazyDI as LazyDiContainer
import dispatchers.MainDispatcherHolder
import listeners.ConfigCompleteListener
import media.MediaCache
import notification.bff.autoSubscribeTopics
import notification.bff.FirebaseSubscription
import notification.bff.saveNotificationSections
import notification.bff.TopicRepository
import notification.TopicStore
import org.kodein.type.generic
import app.feeds.ApiHeaders
import repository.DefaultUrlResolver
import app.feeds.UrlResolver
import app.colormap.ColorCacheLoader
import app.colormap.ColorProvider
import app.colormap.ColorRepository
import app.settings.AppLifecycleObserver
import app.settings.AppVersionReporter
import settings.IPreferenceManager
import app.settings.PreferenceManager
import settings.PreferenceValueReader
import settings.RemoteConfigurationManager
import settings.RemoteConfigurationManagerImpl
import app.tracking.CachedConsentSource
import app.tracking.AnalyticsTracker as ConsentManager
import statistics.SettingsMigration
import app.ui3.IconDiUtils
import support.TopicHelper
import androidx.appcompat.app.AppCompatDelegate as ThemeManager
import unnamed.ComponentLocator
import unnamed.ThunkLambda
import java.io.File
import kotlinx.coroutines.launch

class SvtApplication : BaseApplication(), DiAware, LifecycleObserver {
    /**
     * Supervisor job on the main dispatcher, so a failing child such as the version report
     * launched in onCreate does not cancel the scope or its other children.
     */
    private val scope = CoroutineLauncher.createScope(CoroutineLauncher.supervisorJob() + MainDispatcherHolder.dispatcher)

    var isInitialized = false

    /** Set while the main screen asks for the notification permission; its result clears it. */
    var isRequestingPermission = false

    /**
     * LazyDI builds the container on first access, so it is created only when a delegate or caller
     * first needs it.
     */
    override val di: DiContainer by LazyDiContainer(ThunkLambda(10, DiInitializer(25, this)))

    private val lazyComponent: Any? by lazy(ThunkLambda(23, this))

    /**
     * Service fields come from the container through delegates; onCreate casts several to concrete
     * types, so the bindings must supply those types or the cast throws ClassCastException.
     */
    val preferenceManager: IPreferenceManager by IconDiUtils.provideDi(this, generic<IPreferenceManager>())

    private val consentManager: CachedConsentSource by IconDiUtils.provideDi(this, generic<CachedConsentSource>())

    val remoteConfigurationManager: RemoteConfigurationManager by IconDiUtils.provideDi(this, generic<RemoteConfigurationManager>())

    private val colorService: ColorProvider by IconDiUtils.provideDi(this, generic<ColorProvider>())

    private val urlResolver: UrlResolver by IconDiUtils.provideDi(this, generic<UrlResolver>())

    private val fcmManager: TopicStore by IconDiUtils.provideDi(this, generic<TopicStore>())


    /**
     * Registered on the process lifecycle in onCreate, so it follows the whole app's foreground
     * and background state rather than a single activity.
     */
    private val lifecycleObserver = AppLifecycleObserver(1, this)

    // Maps legacy local region ids to the paths of the local news sections
    private val topicIdMap = mapOf(
        "d9c0caa8-1f2d-4b2b-bb0c-eb8e33104448" to "/nyheter/lokalt/blekinge/",
        "5a29b3dc-74d6-4988-8d98-9d805bb22ae3" to "/nyheter/lokalt/dalarna/",
        "cc6399c5-9a76-41d8-9ec1-8c6f8d372823" to "/nyheter/lokalt/gavleborg/",
        "1518de4c-5a0e-46e2-b7e2-3c1c5a0a6d1d" to "/nyheter/lokalt/halland/",
        "87246f65-b119-45ac-8b13-8d75f7d87cd1" to "/nyheter/lokalt/helsingborg/",
        "33516f16-cff5-4eda-8486-64992d5bf60e" to "/nyheter/lokalt/jamtland/",
        "ae0a40c3-2087-4e9f-a10c-9b294bf2028e" to "/nyheter/lokalt/jonkoping/",
        "a5a5b3b2-3538-464e-b43d-60512079dc0e" to "/nyheter/lokalt/norrbotten/",
        "423538a9-ddc8-4037-af79-7160b3712665" to "/nyheter/lokalt/skane/",
        "bb73a301-46e7-475b-97ad-1e248d853af6" to "/nyheter/lokalt/smaland/",
        "82226959-0104-45f8-a12e-97fcbdc2d32c" to "/nyheter/lokalt/stockholm/",
        "71c69097-0444-4330-8224-cb07b1d43984" to "/nyheter/lokalt/sodertalje/",
        "e369f179-f9ea-4a0a-8ea2-80efb58befc9" to "/nyheter/lokalt/sormland/",
        "c1beb4d7-26ff-4a90-bf28-01952d7e9902" to "/nyheter/lokalt/uppsala/",
        "eaa0fe5f-dad8-43a7-8333-515681b0d582" to "/nyheter/lokalt/varmland/",
        "37814b17-adb3-44e5-8112-743a3888f784" to "/nyheter/lokalt/vast/",
        "86831362-f6cb-4c3a-a934-a4c98a4f48f4" to "/nyheter/lokalt/vasterbotten/",
        "c09877d2-dd70-411e-99b2-7abf4e432d7a" to "/nyheter/lokalt/vasternorrland/",
        "d8fccc82-1c4f-4c0e-809f-f1deb200dfc1" to "/nyheter/lokalt/vastmanland/",
        "f2c14842-9ba7-412b-9bd3-139296df15ca" to "/nyheter/lokalt/orebro/",
        "7daee181-d54f-493c-842c-d0157f87ed58" to "/nyheter/lokalt/ost/"
    )

    override val diContext
        get() = DiContextHolder.defaultContext

    override val diTrigger: DiTrigger?
        get() = null

    companion object {
        /**
         * Holds the single application instance, assigned at the start of onCreate.
         */
        lateinit var appContext: SvtApplication

        /**
         * Adds four subscriptions to the application's topic store in this order: the id with 0
         * then 1, both flagged false, then the title with 0 then 1, both flagged true. Reading
         * fcmManager resolves it from the container, so the DI graph must be buildable before this
         * is called.
         */
        @JvmStatic
        fun addAppSpecificTopics(
            application: SvtApplication,
            title: String,
            id: String,
        ) {
            TopicHelper.addTopic(
                application.fcmManager,
                FirebaseSubscription(
                    id,
                    id,
                    0,
                    "appSpecificTopic",
                    false
                )
            )
            TopicHelper.addTopic(
                application.fcmManager,
                FirebaseSubscription(
                    id,
                    id,
                    1,
                    "appSpecificTopic",
                    false
                )
            )
            TopicHelper.addTopic(
                application.fcmManager,
                FirebaseSubscription(
                    title,
                    title,
                    0,
                    "appSpecificTopic",
                    true
                )
            )
            TopicHelper.addTopic(
                application.fcmManager,
                FirebaseSubscription(
                    title,
                    title,
                    1,
                    "appSpecificTopic",
                    true
                )
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so the companion's lateinit appContext is usable by everything started below;
        // reading it before onCreate throws.
        appContext = this
        MediaCache.init(applicationContext)
        val configManager = remoteConfigurationManager as RemoteConfigurationManagerImpl
        // runCatching only catches exceptions thrown while starting the fetch; the fetch result is
        // handled later by the listener, so startup goes on without waiting for it.
        runCatching {
            configManager.remoteConfig().fetchAndActivate().addOnCompleteListener(ConfigCompleteListener(16, configManager))
        }
        preferenceManager.getEditor().putInt("prevVersion", 2012017184).apply()
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        Log.d("APPLICATION", "Creating SvtApplication")
        // Built from the OS release and stored as the shared session header value, e.g. release 14
        // gives "Android 14; app 2012017184; api 12 " with its trailing space.
        val userAgent =
            "Android ${Build.VERSION.RELEASE}; app 2012017184; api 12 "
        ApiHeaders.sessionId = userAgent
        val cacheDir = File(filesDir, "okhttp_cache")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        ApiHeaders.cacheDir = cacheDir
        // When the app_update1 flag is set or missing, topics are auto-subscribed in the
        // background; otherwise a settings migration may run, but only when the previous version
        // name is 4.12.0 or 4.12.1.
        fun autoSubscribeToTopicsIfNeeded() {
            val preferences = preferenceManager.getPreferences()
            if (preferences.getBoolean("app_update1", true)) {
                val topicRepository = fcmManager as TopicRepository
                topicRepository.scope.launch { topicRepository.autoSubscribeTopics() }
            } else {
                val tracker = ComponentLocator.getConsentManager(this)
                val currentPreferences = tracker.preferenceManager
                val previousVersionName = currentPreferences.getPreviousVersionName()
                if (listOf("4.12.0", "4.12.1").any { it == previousVersionName }) {
                    // Reads the flag through its delegate; a missing or failing value counts as true
                    val property = PreferenceManager.properties[8]
                    val reader = currentPreferences.shouldReauthenticateDelegate.reader as PreferenceValueReader
                    val shouldReauthenticate = runCatching { reader.invoke(property.name) }.getOrNull()
                    if ((shouldReauthenticate ?: true) as Boolean) {
                        // runBlocking holds onCreate until the migration finishes, so it is
                        // complete before the version markers below are written.
                        CoroutineLauncher.runBlocking(block = SettingsMigration(tracker, null))
                    }
                }
            }
        }
        autoSubscribeToTopicsIfNeeded()
        CoroutineLauncher.launch(scope, block = AppVersionReporter(this, null))
        // Written after autoSubscribeToTopicsIfNeeded has run, so its version check happened
        // before these values were stored during this launch.
        preferenceManager.getEditor().putInt("prevVersion", 2012017184).apply()
        preferenceManager.getEditor().putString("PREVIOUS_VERSION_NAME", "4.16.0").apply()
        preferenceManager.getEditor().putInt("PREVIOUS_ANDROID_VERSION", Build.VERSION.SDK_INT).apply()
        // Only a stored value that is a key in topicIdMap is replaced, e.g. a value equal to the
        // first key becomes "/nyheter/lokalt/blekinge/"; a null or unmatched value is left as it
        // is.
        val region = preferenceManager.getLocalRegionAsString()
        region?.let {
            topicIdMap[it]?.let { mappedId ->
                preferenceManager.setLocalRegion(mappedId)
            }
        }
        // Both launches are fire-and-forget on the repositories' own scopes, so onCreate returns
        // without waiting for the color cache or the notification sections.
        val colorRepository = colorService as ColorRepository
        colorRepository.scope.launch { ColorCacheLoader(colorRepository).load() }
        val envTag = preferenceManager.getEnvTag()
        val topicRepository = fcmManager as TopicRepository
        topicRepository.scope.launch { topicRepository.saveNotificationSections(envTag) }

        // The analytics base URL changes only when a tracker exists; a missing session id becomes
        // an empty string before the URL is resolved.
        val tracker = ComponentLocator.getConsentManager(this).tracker
        if (tracker != null) {
            val resolver = urlResolver as DefaultUrlResolver
            val sessionId = ComponentLocator.getConsentManager(this).tracker?.sessionId.orEmpty()
            tracker.client.updateBaseUrl(resolver.analyticsUrl(sessionId))
        }

        ComponentLocator.getConsentManager(this).sendDailyPingIfDue()

        val theme = preferenceManager.getTheme()
        // "dark" selects MODE_NIGHT_YES (2) and "light" MODE_NIGHT_NO (1); any other value leaves
        // the default night mode unchanged.
        when (theme) {
            "dark" -> ThemeManager.setDefaultNightMode(2)
            "light" -> ThemeManager.setDefaultNightMode(1)
            else -> {
            }
        }
    }
}
