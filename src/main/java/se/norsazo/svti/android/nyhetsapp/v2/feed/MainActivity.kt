/*
 * Sets up the app's main screen: it draws edge to edge, runs a one-time tagging setup with a
 * conditional cookie sync, and hosts one navigation fragment found by its tag. Incoming intents go
 * through handleIntent, both at creation and through onNewIntent. Campaign links, app-link bundles
 * and plain view links open ContentActivity, and push-open extras are recorded in push statistics.
 * Shared services are refreshed on every start. On resume, one service is refreshed only once its
 * data is over 30 minutes old. The startup steps held in navigationState run at most once per
 * activity instance.
 */
package se.norsazo.svti.android.nyhetsapp.v2.feed

import actions.ContextAction
import actions.ResultAction
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.commit
import navigation.ActivityBackCallback as BackCallback
import orvesto.TaggingLog
import org.kodein.di.instance
import app.ui3.ResourceHelpers.lookupIntColor as resolveColor
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import app.cookies.IntentLauncher as CookieSyncRequest
import app.cookies.CookieManagerHolder.cookieManager
import app.cookies.CookieFactory.createCookie as cookieString
import orvesto.prepareTagging
import handlers.ActivityHandler
import http.parseCookies
import di.impl.DiContextHolder.defaultContext as AnyDiContext
import org.kodein.di.DI as Di
import org.kodein.di.DIAware as DiAware
import org.kodein.di.DITrigger as DiTrigger
import java.net.HttpCookie
import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lookup.DiLookup
import navigation.NavigationFragment
import navigation.SystemBarHost
import orvesto.TaggingNotifier
import repository.ICategoriesRepository
import repository.ILocalFeedRepository
import mainactivity.NotificationPermissionRequest as LauncherAction
import mainactivity.MainActivityListener as MainCallbacks
import mainactivity.linkPrefixRegex
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity
import service.IAppUpdateService
import service.IBffConfigService
import service.IColorService
import startup.StartupStep
import state.linkOpened
import statistics.Abisko
import statistics.IAbisko
import statistics.IConsentManager
import steps.StepSequence
import systembars.SystemBarDelegate
import orvesto.OrvestoTracker as MobileTagging
import orvesto.TaggingConfig
import ui.SystemBarTarget
import unnamed.isUrl
import unnamed.pushStatistics
import unnamed.updateStatusBarColors
import unnamed.valueOrEmpty
import unnamed.withoutQueryParameters

class MainActivity : CompatActivity(), DiAware, SystemBarHost {
    private val themeHelper = SystemBarDelegate()
    /**
     * The DI container is built lazily on first access, so the injected properties below resolve
     * only when they are first read.
     */
    override val di: Di by lazy(DiLookup(this, 5))
    override val diContext get() = AnyDiContext

    private val colorService by instance<IColorService>()
    private val bffConfigService by instance<IBffConfigService>()
    /**
     * The update service gets this activity as a construction argument; onCreate later sets its
     * updateListener.
     */
    private val appUpdateService: IAppUpdateService by instance(arg = this)
    private val velrobex by instance<IAbisko>()
    val consentManager by instance<IConsentManager>()
    private val categoriesRepository by instance<ICategoriesRepository>()
    private val localFeedRepository by instance<ILocalFeedRepository>()
    /**
     * Both step fields are assigned in onCreate: this one holds the step wrapping the
     * permission-request launcher.
     */
    var settingsLauncher: StartupStep? = null
    /**
     * Holds the step wrapping the StartActivityForResult launcher, also assigned in onCreate.
     */
    var cookieSyncLauncher: StartupStep? = null
    var consumed = false
    /** Set once a swipe feed in a tab asked for the window insets again (PlayerFragment). */
    var insetFlag = false
    private val navigationState = StepSequence()

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window already draws behind the system bars when
        // content is laid out.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Bar colors are set to transparent only up to API 34; newer versions are left untouched.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)

        // Returns null instead of failing when package info cannot be read.
        fun getApplicationVersion(): String? {
            return try {
                packageManager.getPackageInfo(packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
        }

        // Each cookie is added under a URI built from its domain. A malformed domain is caught per
        // cookie, so the remaining cookies are still stored.
        fun storeCookiesToLocalStore(cookies: List<HttpCookie>) {
            for (cookie in cookies) {
                try {
                    cookieManager.cookieStore.add(URI(cookie.domain), cookie)
                } catch (e: URISyntaxException) {
                    e.printStackTrace()
                }
            }
        }

        // Being a local function, a return inside it leaves only this function, and onCreate goes
        // on to set up the fragment and intent handling.
        fun tagApplicationLoad() {
            if (MobileTagging.instance == null) {
                val apiKey = getString(R.string.app_name)
                // The app version is placed into the query-style token string through string
                // interpolation.
                val tokens = "trackPanelistOnly=true&isWebViewBased=false&sdkVersion=4.1.1&appVersion=${getApplicationVersion()}"
                val cookies = parseCookies(cookieString(
                    "sifo_config",
                    tokens,
                    "/",
                    ".research-int.se"
                ))
                // Cookies are stored before the name checks, so they are saved even when setup is
                // then refused.
                storeCookiesToLocalStore(cookies)
                // An empty name, or one longer than 243 characters, only logs an error and skips
                // the rest of the setup, including the cookie sync.
                if (apiKey == null || apiKey.isEmpty()) {
                    Log.e("MobileAppTagging", "***********************************")
                    Log.e(
                        "MobileAppTagging",
                        "Mobile Application Tagging Framework Failed to initiate - Application Name must not be null or empty"
                    )
                    Log.e("MobileAppTagging", "***********************************")
                } else {
                    if (apiKey.length > 243) {
                        Log.e("MobileAppTagging", "***********************************")
                        Log.e(
                            "MobileAppTagging",
                            "Mobile Application Tagging Framework Failed to initiate - Application Name must not have more than 243 characters"
                        )
                        Log.e("MobileAppTagging", "***********************************")
                    } else {
                        // The instance is checked a second time just before the tracker is built;
                        // if one already exists, only alreadyInitiated is logged.
                        if (MobileTagging.instance == null) {
                            // prepareTagging runs on the IO dispatcher without being awaited, so
                            // the tracker below is configured on the calling thread at the same
                            // time.
                            CoroutineScope(Dispatchers.IO).launch {
                                prepareTagging(this@MainActivity, apiKey)
                            }
                            val report = MobileTagging(20)
                            val h = TaggingConfig(3)
                            h.sdkVersion = 1
                            h.notifier = TaggingNotifier(this, apiKey)
                            h.optumaLoggerParameters = ArrayList()
                            h.context = this
                            h.scheduleDictionarChecker = Executors.newScheduledThreadPool(1)
                            h.loggingEnabled = true
                            report.settings = h
                            // The tracker is published as the shared instance before the
                            // "appstart" tag is sent, so sendTag reaches the configured object.
                            MobileTagging.instance = report
                            MobileTagging.instance?.sendTag("appstart")

                            val doAfterCookieSync = ContextAction(24, this)
                            var isSifoAppInstalled = false
                            try {
                                // A missing package raises NameNotFoundException and a disabled
                                // one reports false; either way the flag stays false.
                                isSifoAppInstalled =
                                    packageManager.getApplicationInfo("se.tns_sifo.ipm", 0).enabled
                            } catch (e: PackageManager.NameNotFoundException) {
                                // Panel app is not installed
                            }
                            val sifoSharedPreference =
                                getSharedPreferences("SIFO_PREFERENCE_KEY", MODE_PRIVATE)
                            if (isSifoAppInstalled) {
                                val lastCookiesSyncTime =
                                    getSharedPreferences("SIFO_PREFERENCE_KEY", MODE_PRIVATE)
                                // With no stored sync time, control falls through to clearing the
                                // stored values and requesting a new sync.
                                if (lastCookiesSyncTime.contains("SIFO_PREFERENCE_COOKIES_SYNC_TIME")) {
                                    val storedTime =
                                        lastCookiesSyncTime.getLong(
                                            "SIFO_PREFERENCE_COOKIES_SYNC_TIME",
                                            0L
                                        )
                                    val currentTime = System.currentTimeMillis()
                                    val timeDiff = currentTime - storedTime
                                    // toDays truncates, so 90 days and 20 hours gives 90 and still
                                    // counts as recent, while 91 days forces a new sync.
                                    val daysDiff: Long =
                                        TimeUnit.MILLISECONDS.toDays(timeDiff)
                                    // Cookies synced within the last 90 days are reused
                                    if (daysDiff.toInt() <= 90) {
                                        doAfterCookieSync.invoke()
                                        // Returns from tagApplicationLoad only, after running the
                                        // follow-up action directly.
                                        return
                                    }
                                }
                                // The stored cookies and the sync time are both removed before the
                                // sync is requested, so a failed sync leaves no stale time behind.
                                sifoSharedPreference.edit().remove("SIFO_PREFERENCE_COOKIES")
                                    .commit()
                                sifoSharedPreference.edit()
                                    .remove("SIFO_PREFERENCE_COOKIES_SYNC_TIME").commit()
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    "se.tns-sifo.internetpanelen://sync".toUri()
                                )
                                // The follow-up action is handed to the result handler together
                                // with the preferences rather than invoked here.
                                CookieSyncRequest(
                                    activityResultRegistry,
                                    intent,
                                    this,
                                    ResultAction(14, sifoSharedPreference, doAfterCookieSync)
                                )
                            } else {
                                // Without the panel app, the stored values are cleared and the
                                // follow-up action runs at once.
                                sifoSharedPreference.edit().remove("SIFO_PREFERENCE_COOKIES")
                                    .commit()
                                sifoSharedPreference.edit()
                                    .remove("SIFO_PREFERENCE_COOKIES_SYNC_TIME").commit()
                                doAfterCookieSync.invoke()
                            }
                        } else {
                            TaggingLog.alreadyInitiated(this)
                        }
                    }
                }
            }
        }

        tagApplicationLoad()

        // After recreation the fragment manager has already restored the tagged fragment in
        // super.onCreate, so this check prevents adding a second one.
        if (navigationFragment() == null) {
            supportFragmentManager.commit {
                replace(
                    android.R.id.content,
                    NavigationFragment(),
                    "FRAGMENT_NAVIGATION"
                )
            }
        }
        val view = findViewById<View>(android.R.id.content)
        view.setBackgroundColor(resolveColor("surfacePrimary", colorService))

        // The content view is padded by the system-bar insets. The insets are returned unconsumed,
        // so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                inset.left,
                inset.top,
                inset.right,
                inset.bottom
            )
            insets
        }
        themeHelper.setUp(this, colorService)
        handleIntent(intent)
        appUpdateService.updateListener = ActivityHandler(5, this)

        // Both launchers are registered during onCreate, which Activity Result APIs require before
        // the activity is started.
        val firstLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainCallbacks(this, 1))
        val secondLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainCallbacks(this, 2))
        val steps = listOf(
            StartupStep(LauncherAction(this, firstLauncher, 0)).also { cookieSyncLauncher = it },
            StartupStep(LauncherAction(this, secondLauncher, 1)).also { settingsLauncher = it },
        )
        // navigationState belongs to this instance, so this guard stops a repeat run only within
        // the same activity object, not after recreation.
        if (!navigationState.started) {
            navigationState.started = true
            navigationState.runFrom(0, steps)
        }
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, BackCallback(this, 5, false))
    }

    /**
     * Intents delivered to an existing instance go through the same routing as the launch intent.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    public override fun onStart() {
        super.onStart()
        // All four services are refreshed on every start, including returns from the background.
        categoriesRepository.update()
        colorService.update()
        bffConfigService.load()
        localFeedRepository.update()
    }

    public override fun onResume() {
        super.onResume()
        this.updateStatusBarColors(colorService)
        // Requires the bound IAbisko to be an Abisko instance; any other implementation makes this
        // cast throw.
        val velrobexService = velrobex as Abisko
        // Refresh when the last update is more than 30 minutes old
        if (30.minutes.inWholeMilliseconds + velrobexService.lastUpdated < System.currentTimeMillis()) {
            CoroutineScope(Dispatchers.IO).launch {
                velrobexService.update()
            }
        }
        // The background color is resolved again on each resume, not only at creation.
        findViewById<View>(android.R.id.content)
            .setBackgroundColor(resolveColor("surfacePrimary", colorService))
    }

    override val diTrigger: DiTrigger?
        get() = null

    /**
     * Returns null both when no fragment has the tag and when the tagged fragment is of another
     * type.
     */
    fun navigationFragment(): NavigationFragment? {
        val navigation = supportFragmentManager.findFragmentByTag("FRAGMENT_NAVIGATION")

        return if (navigation is NavigationFragment) {
            navigation
        } else {
            null
        }
    }

    override fun onBarAttached(bar: SystemBarTarget?) {
        themeHelper.onBarAttached(bar)
    }

    override fun onBarChanged(bar: SystemBarTarget?, enabled: Boolean) {
        themeHelper.onBarChanged(bar, enabled)
    }

    fun handleIntent(intent: Intent?) {
        // The flag is reset for every intent before any routing decision.
        linkOpened = false
        var data = intent?.data
        val link = intent?.data?.toString()
        // Links matching the prefix pattern are rewritten before they are handled
        if (link != null && linkPrefixRegex.containsMatchIn(link)) {
            val url = linkPrefixRegex.replace(data.toString(), "")
            if (!isUrl(url)) {
                return
            }
            // A URL that fails to parse leaves data null, so the view branch opens nothing.
            data = runCatching { url.toUri() }.getOrNull()
        }

        when {
            (intent != null && intent.action == Intent.ACTION_VIEW) -> {

                if (data != null) {
                    val utmSource = data.getQueryParameter("utm_source")
                    val kfx = data.getQueryParameter("kfx")

                    // A campaign link needs a non-empty utm_source or kfx. For example, with
                    // ?utm_source=x&id=1 the opened URL is passed through withoutQueryParameters
                    // for "utm_" and "kfx", while the referrer keeps the full original string.
                    if (utmSource?.isNotEmpty() == true || kfx?.isNotEmpty() == true) {
                        val url = data.withoutQueryParameters("utm_")
                            .withoutQueryParameters("kfx").toString()
                        val referrer = Referrer(
                            data.toString(),
                            data.getQueryParameter("utm_medium").valueOrEmpty(),
                            data.getQueryParameter("utm_source").valueOrEmpty(),
                            data.getQueryParameter("utm_campaign").valueOrEmpty(),
                            data.getQueryParameter("utm_term").valueOrEmpty(),
                            data.getQueryParameter("utm_content").valueOrEmpty(),
                            data.getQueryParameter("kfx").valueOrEmpty(),
                        )
                        ContentActivity.start(this, url, referrer, "utm:link")
                        return
                    }
                }

                // App-link data in the extras takes priority over the plain link. If its bundle
                // has no target_url, nothing is opened.
                if (intent.extras?.getBundle("al_applink_data") != null) {
                    val link =
                        intent.extras?.getBundle("al_applink_data")?.getString("target_url")

                    link?.let { it ->
                        ContentActivity.start(this, it, Referrer("app://facebook"), "fb:link")
                    }
                } else {
                    var referrer = intent.extras?.get(Intent.EXTRA_REFERRER)?.toString()

                    // Without an EXTRA_REFERRER value, a fixed external-link referrer is used.
                    if (referrer == null) {
                        referrer = "android-app://app.example/extern:link"
                    }
                    if (data != null) ContentActivity.start(this, data.toString(), Referrer(referrer), "extern:link")
                }
            }

            else -> {
                // Any intent that is not ACTION_VIEW is checked for push extras, and both pushid
                // and topicid must be present.
                val id = intent?.getStringExtra("pushid")
                val topicId = intent?.getStringExtra("topicid")

                if (id != null && topicId != null) {
                    pushStatistics().trackPushOpened(id, topicId)
                    val session = pushStatistics().session
                    // The referrer is set only when a push session exists; the open is tracked
                    // either way.
                    if (session != null) {
                        session.referrer = Referrer(
                            "android-app://app.example/push:$topicId:$id",
                            "",
                            ""
                        )
                    }
                }
            }
        }
    }

    /** Shows [title] as the activity's title. */
    fun setToolbarTitle(title: String) {
        this.title = title
    }

    /**
     * Does nothing when the navigation fragment is missing. Otherwise loading stops first, the
     * logo and content are hidden, and the message text is shown.
     */
    fun showMessage(title: String?) {
        val navigate = navigationFragment()

        if (navigate != null) {
            with(navigate) {
                stopLoading()

                with(requireBinding()) {
                    logoImage.visibility = View.GONE
                    contentLayout.visibility = View.GONE
                    messageText.visibility = View.VISIBLE
                    messageText.text = title
                }
            }
        }
    }

    companion object
}
