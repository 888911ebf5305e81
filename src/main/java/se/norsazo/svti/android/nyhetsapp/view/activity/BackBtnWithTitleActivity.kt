/*
 * Hosts one of several screens, chosen by the "fragment" intent extra, below a themed toolbar with
 * a title and two back controls. onCreate inflates the layout and checks that each required child
 * view exists, then wraps them in a binding and colors them through the injected color service.
 * For the three consent routes it launches a coroutine and adds no fragment here. For every other
 * route it builds a fragment, merges the intent extras into its arguments and commits it only on
 * first creation. onResume colors the views again and, on consent routes, sends a view tracking
 * event.
 */
package se.norsazo.svti.android.nyhetsapp.view.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.activity.compose.setContent
import app.bindings.BackIconBinding
import insets.InsetsListener
import app.player.ui.TrackableValues
import app.contact.ui.ContactFragment
import app.publishers.PublishersFragment
import app.notifications2.NotificationSettingsFragment
import app.route.Route
import app.history.ActionHandler
import app.history.HistoryFragment
import app.history.HistoryFragment2
import app.articles.ui.SavedArticlesFragment
import app.settings.SettingsFragment
import app.startup.LazyInitializer
import app.support.ConsentUtils
import app.support2.BaseActivity
import app.ui.activity.BackButtonClickListener
import app.ui.activity.IntegrityLaunchCoroutine
import app.ui3.ResourceHelpers
import androidx.viewbinding.ViewBindings as ViewFinder
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.databinding.BackBtnWithTitleBinding
import se.norsazo.svti.android.nyhetsapp.statistics.Analytics
import app.tracking.CachedConsentState
import app.tracking.ConsentManager
import se.norsazo.svti.android.nyhetsapp.statistics.IVelrobex
import se.norsazo.svti.android.nyhetsapp.statistics.IAnalytics
import se.norsazo.svti.android.nyhetsapp.statistics.IConsentManager
import se.norsazo.svti.android.nyhetsapp.v2.database.IHistoryRepository
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus

class BackBtnWithTitleActivity : BaseActivity(), DIAware {

    /**
     * The container is taken from the application on first use, so the application must implement
     * DIAware; every `by instance()` property below resolves through it when first read.
     */
    override val di: DI by lazy { (application as DIAware).di }

    private val colorService: IColorService by instance()
    private val analytics: IAnalytics by instance()
    private val velrobex: IVelrobex by instance()
    val historyRepository: IHistoryRepository by instance()
    val consentManager: IConsentManager by instance()
    val deferredValue by lazy(LazyInitializer(3, this))

    private lateinit var binding: BackBtnWithTitleBinding

    /**
     * Looks up each color by its token name on every call, so a call from onResume shows whatever
     * the service returns at that time. It reads `binding`, so it may run only after onCreate has
     * assigned it.
     */
    private fun applyColors() {
        SettingsFragment.applyTheme(this, colorService)
        binding.toolbarLayout.setBackgroundColor(ResourceHelpers.lookupIntColor("surfacePrimary", colorService))
        binding.appBar.setBackgroundColor(ResourceHelpers.lookupIntColor("divider", colorService))
        binding.titleView.setTextColor(ResourceHelpers.lookupIntColor("textPrimary", colorService))
        binding.backIcon.icon.setColorFilter(ResourceHelpers.lookupIntColor("textPrimary", colorService))
        binding.backButton.setColorFilter(ResourceHelpers.lookupIntColor("textPrimary", colorService))
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        // Window bars are set up before super.onCreate, and they are made transparent only on API
        // levels up to UPSIDE_DOWN_CAKE.
        ConsentUtils.setSystemBarsLight(window, false)
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the root is attached later through
        // setContentView(rootLayout).
        val view = layoutInflater.inflate(2131558428, null, false)

        // Required views are looked up in layout order; the first missing one aborts the inflation
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val appBar = ViewFinder.findChildViewById(view, 2131361896) as AppBarLayout?
            ?: throw missingView(view, 2131361896)
        ViewFinder.findChildViewById(view, R.id.fragment_container) as FrameLayout?
            ?: throw missingView(view, R.id.fragment_container)
        val backButton = ViewFinder.findChildViewById(view, 2131362453) as ImageView?
            ?: throw missingView(view, 2131362453)
        ViewFinder.findChildViewById(view, 2131362552) as Toolbar?
            ?: throw missingView(view, 2131362552)
        val toolbarLayout = ViewFinder.findChildViewById(view, 2131362555) as RelativeLayout?
            ?: throw missingView(view, 2131362555)
        val titleView = ViewFinder.findChildViewById(view, 2131362553) as TextViewPlus?
            ?: throw missingView(view, 2131362553)
        val backIconView = ViewFinder.findChildViewById<View>(view, 2131362554)
            ?: throw missingView(view, 2131362554)
        val backIcon = ViewFinder.findChildViewById(backIconView, 2131361909) as ImageView?
            ?: throw missingView(backIconView, 2131361909)
        // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
        val rootLayout = view as CoordinatorLayout
        binding = BackBtnWithTitleBinding(
            rootLayout, appBar, backButton, toolbarLayout, titleView,
            BackIconBinding(backIconView as RelativeLayout, backIcon, false), 6
        )
        setContentView(rootLayout)
        applyColors()
        // The toolbar is looked up again through the window, which works only after setContentView
        // has attached the layout.
        setToolbar(findViewById<Toolbar>(2131362552))
        // The inherited value is copied to a local so the null check can smart-cast it; controls
        // are shown only when it is non-null.
        val playerControl = playerControl
        if (playerControl != null) {
            playerControl.showControls()
        }
        // The two back targets get listeners built with different integer arguments, 0 and 1.
        findViewById<View>(2131361909).setOnClickListener(BackButtonClickListener(this, 0))
        binding.backButton.setOnClickListener(BackButtonClickListener(this, 1))
        val transaction = supportFragmentManager.beginTransaction()
        // Every intent extra is copied, including "fragment", so the fragment sees the same keys
        // the activity received.
        val arguments = Bundle()
        if (intent != null && intent.extras != null) {
            arguments.putAll(intent.extras)
        }
        val extras = intent.extras
        // A missing bundle or key falls back to "SAVED". valueOf throws IllegalArgumentException
        // for any name that is not a Route constant, so a bad extra ends onCreate with an
        // exception.
        val routeName = extras?.getString("fragment") ?: "SAVED"
        val route = Route.valueOf(routeName)

        when (route) {
            Route.INTEGRITY, Route.INITIAL_INTEGRITY, Route.INTEGRITY_DETAILS -> {
                // If nothing is cached, a default state built from 0 and three false flags is
                // used. This branch sets no title and commits no fragment.
                val consent = consentManager.cachedConsentState
                    ?: CachedConsentState(0, false, false, false)
                @Suppress("UNCHECKED_CAST")
                lifecycleScope.launch(block = IntegrityLaunchCoroutine(this@BackBtnWithTitleActivity, route, consent, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            else -> {
                // Only HISTORY makes backButton visible; every other route leaves it as the layout
                // inflated it.
                if (route == Route.HISTORY) {
                    binding.backButton.visibility = android.view.View.VISIBLE
                }
                // Screens are chosen by the route's position in its enum
                val fragment = when (route.ordinal) {
                    // Ordinals 5 to 7 and any above 9 reach the else branch and throw, so the
                    // transaction begun above is never committed.
                    0 -> { HistoryFragment() }
                    1 -> { HistoryFragment2() }
                    2 -> { PublishersFragment() }
                    3 -> { SavedArticlesFragment() }
                    4 -> { ContactFragment() }
                    // Both notification settings routes show the one built copy of that screen.
                    8, 9 -> { NotificationSettingsFragment() }
                    else -> throw IllegalArgumentException("Unsupported route: $route")
                }

                val extras0 = intent.extras
                // The title comes from the extra first, then route.title, then an empty string.
                // For example, with no extra and a null route.title, the title view is blank.
                val title = extras0?.getString("local_topics_section_title") ?: route.title ?: ""
                binding.titleView.text = title
                // Arguments the fragment set itself are kept and merged with the intent extras.
                // When a key appears in both, the intent value wins because putAll overwrites it.
                if (fragment.arguments == null) {
                    fragment.arguments = arguments
                } else {
                    fragment.arguments!!.putAll(arguments)
                }
                // Tagging with the route name lets the fragment be found later with
                // findFragmentByTag(route.name).
                val fragmentTag = route.name
                // On recreation the restored fragment is kept in the container.
                if (savedInstanceState == null) {
                    // replace removes any fragment already in the container before adding this
                    // one.
                    transaction.replace(R.id.fragment_container, fragment, fragmentTag)
                    transaction.commit()
                }
            }
        }
        // The window's content frame is the parent of rootLayout. It gets the same background and
        // the insets listener.
        val contentView = findViewById<View>(android.R.id.content)
        contentView.setBackgroundColor(ResourceHelpers.lookupIntColor("surfacePrimary", colorService))
        ViewCompat.setOnApplyWindowInsetsListener(contentView, InsetsListener(2))
    }

    /**
     * Runs after onCreate and again each time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        applyColors()
        findViewById<View>(android.R.id.content).setBackgroundColor(ResourceHelpers.lookupIntColor("surfacePrimary", colorService))
        val extras = intent.extras
        // The route is parsed from the intent again, with the same "SAVED" default and the same
        // valueOf failure on an unknown name.
        val routeName = extras?.getString("fragment") ?: "SAVED"
        val route = Route.valueOf(routeName)
        when (route) {
            // Only consent routes are tracked, and each resume of those screens sends another
            // "view" event.
            Route.INTEGRITY, Route.INITIAL_INTEGRITY, Route.INTEGRITY_DETAILS -> { analytics.trackValues(TrackableValues("view", "consent-dialog", "navigationssida")) }
            else -> {}
        }
    }
}
