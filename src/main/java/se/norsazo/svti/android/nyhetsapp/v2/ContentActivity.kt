/*
 * Shows one piece of content in a ContentFragment chosen by a JSON-encoded ContentIdentifier in
 * the intent extra "contentIdentifier". onCreate draws the window edge to edge and builds the view
 * binding by hand. When both pushId and topicId extras exist, it records that a notification was
 * opened, then calls loadContent. onNewIntent swaps in the new intent and loads again, and
 * loadContent finishes the activity unless the current intent carries an identifier with a
 * non-blank path. onResume recolours the views from IColorService on every resume, and the
 * companion builds intents for this screen.
 */
package se.norsazo.svti.android.nyhetsapp.v2

import app.player.ui.ItemActionListener
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import binding.ScreenBinding
import com.google.android.material.appbar.AppBarLayout
import content.ComposeToolbarHost
import content.ComposeToolbarHostHolder
import app.content2.ContentHost
import app.content2.ContentFragment
import insets.InsetsListener
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.nullable
import viewmodels.ContentIdentifier
import navigation.ActivityBackCallback
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import app.tracking.AnalyticsTracker
import se.norsazo.svti.android.nyhetsapp.statistics.IConsentManager
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus
import immutable.serializers.AppJson as Serializer
import app.ui3.ResourceHelpers
import app.ui3.CompatUtils
import util.IntentExtras
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.statistics.getExistingConsent
import viewmodels.Paragraph

class ContentActivity : AppCompatActivity(), DIAware, ComposeToolbarHost by ComposeToolbarHostHolder(), ItemActionListener, ContentHost {

    /**
     * Lazy, so the application is read only after the activity is attached. The application must
     * implement DIAware, or the cast throws.
     */
    override val di: DI by lazy { (application as DIAware).di }

    /**
     * Assigned only in onCreate; loadContent and onResume read it, which is safe only because
     * onCreate throws instead of continuing without it.
     */
    lateinit var binding: ScreenBinding
    /**
     * Holds the last identifier decoded from an intent and is handed to a newly created
     * ContentFragment.
     */
    private var contentId: ContentIdentifier? = null

    private val colorService: IColorService by instance()
    private val consentManager: IConsentManager by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars; the InsetsListener installed below deals with
        // the resulting insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Bar colours are only set here up to UPSIDE_DOWN_CAKE; newer API levels skip this block.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
        // Inflated without a parent, because the root itself becomes the content view below.
        val view = layoutInflater.inflate(2131558429, null, false)

        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131361896
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, 2131361896)
        if (appBarLayout != null) {
            missingId = R.id.fragment_container
            if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container) != null) {
                missingId = 2131362160
                val button = ViewBindings.findChildViewById<TextViewPlus>(view, 2131362160)
                if (button != null) {
                    missingId = 2131362161
                    val content = ViewBindings.findChildViewById<LinearLayout>(view, 2131362161)
                    if (content != null) {
                        missingId = 2131362552
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131362552)
                        if (toolbar != null) {
                            missingId = 2131362553
                            val title = ViewBindings.findChildViewById<TextViewPlus>(view, 2131362553)
                            if (title != null) {
                                // Reached only when all six views were found. The root cast throws
                                // ClassCastException if the layout's root is not a
                                // CoordinatorLayout.
                                this.binding = ScreenBinding(
                                    view as CoordinatorLayout,
                                    appBarLayout,
                                    button,
                                    content,
                                    toolbar,
                                    title,
                                    7
                                )

                                setContentView(this.binding.root as CoordinatorLayout)

                                // Provided through delegation to ComposeToolbarHostHolder.
                                initToolbarHost(this@ContentActivity, colorService)

                                val pushId = intent.getStringExtra("pushId")
                                val topicId = intent.getStringExtra("topicId")
                                // Both extras must be present; for example, createIntent called
                                // without pushId puts a null extra, getStringExtra returns null,
                                // and nothing is tracked.
                                if (pushId != null && topicId != null) {
                                    (CompatUtils.analyticsTracker(this@ContentActivity) as AnalyticsTracker)
                                        .trackNotificationOpened(pushId, topicId)
                                }

                                // Can call finish(), but the remaining setup below still runs in
                                // this call.
                                loadContent()

                                // The consent result is not used here; the coroutine is tied to
                                // this activity's lifecycle and is cancelled when the activity is
                                // destroyed.
                                lifecycleScope.launch {
                                    consentManager.getExistingConsent()
                                }

                                val contentView = findViewById<View>(android.R.id.content)

                                contentView.setBackgroundColor(
                                    ResourceHelpers.lookupIntColor("surfacePrimary", colorService)
                                )

                                ViewCompat.setOnApplyWindowInsetsListener(contentView, InsetsListener(5))

                                // Registered with this activity as lifecycle owner, so the
                                // callback is active only while the activity is at least started.
                                onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 3, false))
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields a "package:type/entry" name for the first id that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()

        CompatUtils.setCurrentScreenClass(this, colorService)

        // Colours are looked up again on every resume, so changes in the colour service show once
        // the activity returns to the foreground.
        val backgroundColor = ResourceHelpers.lookupIntColor("surfacePrimary", colorService)
        (binding.title as Toolbar).setBackgroundColor(backgroundColor)

        val colorSurfacePrimary = ResourceHelpers.lookupIntColor("divider", colorService)
        (binding.header as AppBarLayout).setBackgroundColor(colorSurfacePrimary)

        val textColorPrimary = ResourceHelpers.lookupIntColor("textPrimary", colorService)
        (binding.action as TextViewPlus).setTextColor(textColorPrimary)

        // A fresh drawable is fetched each time; it is tinted only when the lookup did not return
        // null.
        val backIcon =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_baseline_back_arrow_24, theme)
        backIcon?.let {
            CompatUtils.tintDrawable(backIcon, ResourceHelpers.lookupIntColor("textPrimary", colorService))
        }

        // supportActionBar is null when loadContent never installed the toolbar, so the icon is
        // then not set.
        supportActionBar?.setHomeAsUpIndicator(backIcon)

        ((binding.content as LinearLayout).background as? GradientDrawable)?.setColor(
            ResourceHelpers.lookupIntColor(
                "buttonFloatingBackground",
                colorService
            )
        )
        (binding.content as LinearLayout).background.setTint(
            ResourceHelpers.lookupIntColor(
                "buttonFloatingBackground",
                colorService
            )
        )

        // Repeats the background set in onCreate so it follows the current colour service values.
        findViewById<View>(android.R.id.content).setBackgroundColor(
            ResourceHelpers.lookupIntColor("surfacePrimary", colorService)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        val inflater = this.menuInflater
        inflater.inflate(R.menu.menu_main, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Must come before loadContent, which reads the activity's intent property.
        setIntent(intent)
        loadContent()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The Up arrow goes through the back dispatcher, so ActivityBackCallback handles
                // it the same way as the back gesture.
                this.onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Decodes the identifier, and if it has a usable path, installs the toolbar and adds
     * ContentFragment once; otherwise it finishes the activity.
     */
    private fun loadContent() {
        var show = false
        intent?.let { i ->
            val identifier = i.getStringExtra("contentIdentifier")?.let { json ->
                Serializer.json.decodeFromString(ContentIdentifier.serializer().nullable, json)
            }
            // A previously loaded identifier is kept when the new intent carries none.
            identifier?.let { id ->
                contentId = id
                // Example: a path of "" or "  " leaves show false, so the activity finishes even
                // though contentId was updated.
                if (!id.path.isNullOrBlank()) show = true
            }
        }
        if (show) {
            // The toolbar is installed again on every successful load, including loads from
            // onNewIntent.
            setSupportActionBar(this.binding.title as Toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeButtonEnabled(true)

            val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
            // Also true when no fragment exists. A ContentFragment already under the tag, such as
            // one restored after recreation, is kept and no second one is added.
            if (fragment !is ContentFragment) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(
                    R.id.fragment_container,
                    ContentFragment.newInstance(contentId, IntentExtras.readExtras(intent)),
                    FRAGMENT_TAG
                )
                // commit() schedules the transaction and does not run it immediately.
                transaction.commit()
            }
        } else {
            // Any intent without a valid identifier closes the screen, including a new intent
            // delivered while content is already shown.
            finish()
        }
    }

    companion object {
        /**
         * Lets loadContent find the fragment it added earlier.
         */
        private const val FRAGMENT_TAG = "FRAGMENT_TAG"

        /** Opens a link: a video link the video playlist screen (by the config's resolvers), else its page. */
        fun start(context: Context, url: String, referrer: Referrer, source: String) =
            unnamed.UrlHandler.route(context, url, referrer, source)

        /** The article at [url] (the content's path), with where the link came from. */
        fun createIntent(
            context: Context,
            url: String,
            referrer: Referrer,
            pushSource: String,
            pushId: String? = null,
            topicId: String? = null,
        ) = Intent(context, ContentActivity::class.java)
            .putExtra("contentIdentifier", Serializer.json.encodeToString(ContentIdentifier.serializer(), ContentIdentifier(Paragraph(), url)))
            .putExtra("referrer", referrer)
            .putExtra("source", pushSource)
            .putExtra("pushId", pushId)
            .putExtra("topicId", topicId)
    }
}
