/*
 * Hosts the home screen: onCreateView inflates the layout and binds its views into a HomeBinding,
 * and onViewCreated installs the toolbar as action bar, builds the bottom navigation (optionally
 * splicing in one configured extra tab) and selects the start page on first creation. Colours come
 * from the injected colour service by token name and are reapplied in onResume and whenever
 * showAppBar leaves over-image mode. bindLocalRegion swaps the header to a region picker, resolves
 * the stored region path against a decoded or built-in region list, saves its name and wires the
 * dropdown. binding is lateinit, so every method touching it needs onCreateView to have run first.
 */
package app.player.ui

import app.content.HomeBinding
import app.icons.IconRegistryStandIn as RegularIconRegistry
import app.icons.IconRegistryStandIn as SvtIcons
import app.support.DrawableFactory
import androidx.viewbinding.ViewBindings as CompatUtils
import androidx.appcompat.content.res.AppCompatResources as MinusIcon
import app.ui3.ResourceHelpers
import viewmodels.ContentIdentifier
import viewmodels.Paragraph
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import navigation.NavigationItemListener
import navigation.SearchAction
import com.google.android.material.snackbar.Snackbar as MessageBar

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.SnackbarContentLayout

import java.lang.ref.WeakReference

import kotlinx.serialization.builtins.ListSerializer

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.x.closestDI
import org.kodein.di.instance

import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.util.IPreferenceManager
import app.settings.PreferenceManager
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import se.norsazo.svti.android.nyhetsapp.v2.repository.ILocalFeedRepository
import se.norsazo.svti.android.nyhetsapp.v2.repository.LocalFeedRepository
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import app.colormap.UpdateFragmentProvider
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus

/**
 * Collaborators are resolved lazily through Kodein delegates rather than passed in, so none of
 * them is available before the fragment can reach its DI container.
 */
class HomeFragment : Fragment(), DIAware, UpdateFragmentProvider {
    /**
     * closestDI finds the nearest DI container through the fragment's context, and the by
     * instance() properties below resolve from it on first access.
     */
    override val di: DI by closestDI()

    /**
     * Supplies the named colour tokens that ResourceHelpers.lookupIntColor turns into colour ints
     * throughout this class.
     */
    private val colorService: IColorService by instance()

    private val pendingItems = ArrayList<Any>()

    private val preferenceManager: IPreferenceManager by instance()

    /**
     * bindLocalRegion casts this to LocalFeedRepository to reach its preference store, so a
     * different binding of the interface makes that cast throw ClassCastException.
     */
    private val localRepository: ILocalFeedRepository by instance()

    // The settings and colours, for the region dropdown (DropdownClickListener).
    internal fun getPreferences(): IPreferenceManager = preferenceManager

    internal fun getColors(): IColorService = colorService

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeBinding
    /**
     * Held weakly so the popup can be collected; onConfigurationChanged dismisses whatever popup
     * it still references.
     */
    var popupRef: WeakReference<PopupWindow>? = null
    /**
     * When true, applyNavColors uses fixed colours instead of theme tokens; showAppBar sets it
     * back to false.
     */
    var overImage = false

    /**
     * Looks up each required child in a fixed order, storing the ID being sought in missingId
     * before each lookup, so a null result leaves exactly that ID for the exception. For example,
     * if container and local_region_paragraph are found but app_bar is absent, the chain falls
     * through with missingId equal to app_bar.
     */
    override fun onCreateView(inflater: LayoutInflater, containerParam: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.nyhetsapp_mom_home, containerParam, false)
        var missingId = R.id.container
        val localRegionLayout = CompatUtils.findChildViewById(root, R.id.container) as RelativeLayout?
        if (localRegionLayout != null) {
            missingId = R.id.local_region_paragraph
            val localRegionParagraph =
                CompatUtils.findChildViewById(root, R.id.local_region_paragraph) as TextViewPlus?
            if (localRegionParagraph != null) {
                missingId = R.id.app_bar
                val appBar = CompatUtils.findChildViewById(root, R.id.app_bar) as AppBarLayout?
                if (appBar != null) {
                    missingId = R.id.bottom_nav
                    val bottomNav = CompatUtils.findChildViewById(root, R.id.bottom_nav) as BottomNavigationView?
                    if (bottomNav != null) {
                        missingId = R.id.frame
                        val frame = CompatUtils.findChildViewById(root, R.id.frame) as FrameLayout?
                        if (frame != null) {
                            missingId = R.id.image
                            val imageView = CompatUtils.findChildViewById(root, R.id.image) as ImageView?
                            if (imageView != null) {
                                missingId = R.id.toolbar
                                val toolbar = CompatUtils.findChildViewById(root, R.id.toolbar) as Toolbar?
                                if (toolbar != null) {
                                    missingId = R.id.title
                                    val titleView = CompatUtils.findChildViewById(root, R.id.title) as TextViewPlus?
                                    if (titleView != null) {
                                        // root is cast to LinearLayout, so the layout's top-level
                                        // element must be one or this throws.
                                        binding = HomeBinding(
                                            root as LinearLayout,
                                            localRegionLayout,
                                            localRegionParagraph,
                                            appBar,
                                            bottomNav,
                                            frame,
                                            imageView,
                                            toolbar,
                                            titleView,
                                        )
                                        val outView: View = binding.root
                                        return outView
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded ID into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Order matters: the menu is rebuilt before the selection listener is attached, and the start
     * page is selected last, after both are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? CompatActivity)?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setDisplayShowHomeEnabled(false)
            it.supportActionBar?.setHomeButtonEnabled(false)
        }

        // Set background color
        binding.frame
                .setBackgroundColor(ResourceHelpers.lookupIntColor("surfacePrimary", colorService))

        // Setup bottom navigation menu
        binding.bottomNav.menu.clear()
        binding.bottomNav.inflateMenu(R.menu.bottom_navigation_menu)

        // findItem returns null if the menu resource lacks item4, and setting its title would then
        // throw.
        val moreItem = binding.bottomNav.menu.findItem(R.id.item4)
        moreItem.title = "Sporter"
        moreItem.setIcon(R.drawable.ic_sport)

        // Inserts the first configured extra tab into the bottom navigation
        run {
            // Only the first entry of additionalTabs is used; a null or empty list ends the block
            // with the menu unchanged.
            val tab = preferenceManager.appConfig.additionalTabs?.firstOrNull()
                    ?: return@run

            val menu = binding.bottomNav.menu
            // Bottom navigation holds at most five items, so a menu already at five or more gets
            // no extra tab.
            if (menu.size() >= 5)
                return@run
            val ctx = context ?: return@run

            // The new tab goes just after the first item, or first when the menu is empty; with
            // four items insertIndex is 1 and the result has five.
            val insertIndex = minOf(1, menu.size())

            // The icon key is looked up in the merged map of both registries, where the right-hand
            // map wins on duplicate keys; an unknown key or a null conversion falls back to the
            // more-dots resource.
            val drawable = tab.svtIcon
                    ?.let { (RegularIconRegistry.icons + SvtIcons.icons)[it]?.get() }
                    ?.let { DrawableFactory.toDrawable(it, ctx) }
                    ?: MinusIcon.getDrawable(ctx, R.drawable.nyhetsapp_mom_bottom_nav_1024px_icon_more_dots_black)

            // A null drawable leaves the tab without an icon. A distinct selected icon becomes a
            // StateListDrawable shown when checked; the empty state set is added last because the
            // first matching state wins.
            val icon: Drawable? = if (drawable == null) null else {
                val selDrawable = tab.selectedSvtIcon
                        ?.let { (RegularIconRegistry.icons + SvtIcons.icons)[it]?.get() }
                        ?.let { DrawableFactory.toDrawable(it, ctx) }
                        ?: drawable

                if (selDrawable === drawable) drawable else
                    StateListDrawable().apply {
                        addState(intArrayOf(android.R.attr.state_checked), selDrawable)
                        addState(intArrayOf(), drawable)
                    }
            }

            // Snapshot of each item's ID, title and icon, taken because menu.clear removes the
            // items before the menu is rebuilt.
            data class MenuEntry(
                    val id: Int,
                    val title: CharSequence?,
                    val icon: Drawable?,
                        )

            val items = (0 until menu.size()).map {
                menu.getItem(it)
                        .run {
                            MenuEntry(itemId, title, this.icon) // `this` here is the MenuItem
                        }
            }

            menu.clear()

            // order rises with every add so items keep insertion order; items A, B, C with
            // insertIndex 1 become A(0), tab(1), B(2), C(3).
            var order = 0
            items.forEachIndexed { idx, item ->
                if (idx == insertIndex) {
                    // 990 is the ID the icon download below uses to find this tab again with
                    // findItem.
                    menu.add(0, 990, order++, tab.title)
                            .setIcon(icon)
                }
                menu.add(0, item.id, order++, item.title)
                        .setIcon(item.icon)
            }

            // Handles an insertIndex equal to the item count, which the loop never reaches; with
            // an empty menu insertIndex is 0 and the tab becomes the only item.
            if (insertIndex >= items.size) {
                menu.add(0, 990, order++, tab.title)
                        .setIcon(icon)
            }

            // Only tabs without a registry icon key load a remote icon; the drawable set above
            // remains on the item until the target handles the loaded bitmap.
            if (tab.svtIcon == null) {
                tab.iconUrl?.let { url ->
                    binding.bottomNav.menu.findItem(990)?.let { item ->
                        context?.let { itemContext ->
                            val targetSize = (24 * resources.displayMetrics.density).toInt()
                            // Loads as a bitmap sized to 24 dp in pixels, for example 72 at
                            // density 3.0, and hands it to a target given the menu item, this
                            // fragment and the insert position.
                            Glide.with(itemContext)
                                    .asBitmap()
                                    .load(url)
                                    .into(BottomNavIconTarget(item, this, insertIndex, targetSize))
                        }
                    }
                }
            }
        }

        binding.bottomNav.setOnItemSelectedListener(
                NavigationItemListener(6, this))
        // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // is not added twice when the view is recreated.
        requireActivity().addMenuProvider(SearchAction(this), viewLifecycleOwner)

        // Only on first creation; after a restore the selection is left to the navigation view's
        // saved state.
        if (savedInstanceState == null)
            binding.bottomNav.selectedItemId = getStartPageId()
    }

    /**
     * Maps the stored selectedStartPage value: 2 and 3 pick item2 and item3, while 0, 1 or any
     * other value falls back to item1.
     */
    private fun getStartPageId(): Int {
        val startPage = preferenceManager.sharedPreferences.getInt("selectedStartPage", 0)
        return when (startPage) {
            2 -> R.id.item2
            3 -> R.id.item3
            else -> R.id.item1
        }
    }

    /**
     * Text and icon tint share one ColorStateList, matched in order, so selected items get the
     * accent colour and other enabled items the text colour. In over-image mode fixed colours
     * replace the tokens: a white accent and a black bar.
     */
    fun applyNavColors() {
        val useDashboard = overImage
        val colorText = if (useDashboard) Color.parseColor("#B3FFFFFF") else ResourceHelpers.lookupIntColor("textPrimary", colorService)
        val colorGreen = if (useDashboard) Color.WHITE else ResourceHelpers.lookupIntColor("brandElement", colorService)
        val colorSurface = if (useDashboard) Color.BLACK else ResourceHelpers.lookupIntColor("surfacePrimary", colorService)

        val checkedState = android.content.res.ColorStateList(
                arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_enabled)
                       ),
                intArrayOf(colorGreen, colorText)
                                                             )
        binding.bottomNav.itemTextColor = checkedState
        binding.bottomNav.itemIconTintList = checkedState
        binding.bottomNav.setBackgroundColor(colorSurface)
    }

    // Re-applies the theme colours to the header views and the bottom navigation
    override fun onResume() {
        super.onResume()

        // The drawable is read without a null check, so the image view must hold one by resume;
        // setTint recolours it with the text token.
        binding.imageView.drawable.setTint(ResourceHelpers.lookupIntColor("textPrimary", colorService))
        binding.toolbar.setBackgroundColor(ResourceHelpers.lookupIntColor("surfacePrimary", colorService))
        binding.titleView.setTextColor(ResourceHelpers.lookupIntColor("textPrimary", colorService))
        binding.appBar.setBackgroundColor(ResourceHelpers.lookupIntColor("divider", colorService))
        // Reapplied here so colour changes made while the fragment was paused also reach the
        // bottom navigation.
        applyNavColors()
    }

    /**
     * Installs ScrollingViewBehavior on the frame only when it is not already present, then calls
     * requestLayout so the coordinator lays the frame out beneath the app bar with the new
     * behavior.
     */
    fun showAppBar() {
        binding.appBar.visibility = View.VISIBLE

        // The cast throws ClassCastException unless frame is a direct child of a
        // CoordinatorLayout.
        val lp = binding.frame.layoutParams as CoordinatorLayout.LayoutParams
        if (lp.behavior !is AppBarLayout.ScrollingViewBehavior) {
            lp.behavior = AppBarLayout.ScrollingViewBehavior()
            binding.frame.requestLayout()
        }
        (activity as? MainActivity)?.let { act ->
            if (act.consumed) {
                act.consumed = false
                act.findViewById<View>(android.R.id.content)
                            .requestApplyInsets()
            }
        }

        // Leaving over-image mode returns the bottom navigation to theme colours.
        overImage = false
        applyNavColors()
    }

    /**
     * Replaces the title and logo with the region picker, then restores the stored region.
     * onRegionSelected runs at once when the stored path matches a named region, and is also
     * handed to the dropdown for later choices.
     */
    fun bindLocalRegion(onRegionSelected: (ContentIdentifier) -> Unit) {
        showAppBar()

        binding
                .titleView
                .visibility = View.GONE
        binding
                .imageView
                .visibility = View.GONE
        binding
                .localRegionLayout
                .visibility = View.VISIBLE
        // With no region saved yet, the app bar found through the activity is expanded without
        // animation so the picker is in view.
        if (preferenceManager.localRegionPath == null)
            activity?.findViewById<AppBarLayout>(R.id.app_bar)
                    ?.setExpanded(true, false)

        // Regions come from the JSON list stored under LOCAL_FEEDS in the repository's own
        // preference store.
        val sourceFeed = (localRepository as LocalFeedRepository)
                .preferenceManager
        @Suppress("SwallowedException")
        val regions: List<ContentIdentifier> =
                try {
                    // Any exception from decoding, whether malformed JSON or a shape that does not
                    // match ContentIdentifier, replaces the stored list with the built-in one
                    // below.
                    sourceFeed.json.decodeFromString(
                            ListSerializer(ContentIdentifier.serializer()),
                            sourceFeed.sharedPreferences.getString("LOCAL_FEEDS", "") ?: ""
                                                    )
                } catch (e: Exception) {
                    // Built-in regions when the stored list cannot be read
                    mapOf(
                            "Blekinge" to "/nyheter/lokalt/blekinge/",
                            "Dalarna" to "/nyheter/lokalt/dalarna/",
                            "Gävleborg" to "/nyheter/lokalt/gavleborg/",
                            "Halland" to "/nyheter/lokalt/halland/",
                            "Helsingborg" to "/nyheter/lokalt/helsingborg/",
                            "Jämtland" to "/nyheter/lokalt/jamtland/",
                            "Jönköping" to "/nyheter/lokalt/jonkoping/",
                            "Norrbotten" to "/nyheter/lokalt/norrbotten/",
                            "Skåne" to "/nyheter/lokalt/skane/",
                            "Småland" to "/nyheter/lokalt/smaland/",
                            "Stockholm" to "/nyheter/lokalt/stockholm/",
                            "Södertälje" to "/nyheter/lokalt/sodertalje/",
                            "Sörmland" to "/nyheter/lokalt/sormland/",
                            "Uppsala" to "/nyheter/lokalt/uppsala/",
                            "Värmland" to "/nyheter/lokalt/varmland/",
                            "Väst" to "/nyheter/lokalt/vast/",
                            "Västerbotten" to "/nyheter/lokalt/vasterbotten/",
                            "Västernorrland" to "/nyheter/lokalt/vasternorrland/",
                            "Västmanland" to "/nyheter/lokalt/vastmanland/",
                            "Örebro" to "/nyheter/lokalt/orebro/",
                            "Öst" to "/nyheter/lokalt/ost/"
                            ).map { (name, path) ->
                        ContentIdentifier(Paragraph(name), path)
                    }
                }

        // Matched by comparing each identifier with the stored path; when nothing matches,
        // localRegion is null.
        val localRegion =
                regions
                        .firstOrNull { region ->
                            region
                                    .identifier ==
                                    preferenceManager
                                            .localRegionPath
                        }
        // commit writes synchronously; an unmatched region stores an empty name.
        preferenceManager
                .editor
                .putString(
                        "localRegionName",
                        localRegion
                                ?.name
                                ?.displayName ?: ""
                          )
                .commit()
        val regionParagraph = localRegion?.name
        // The callback fires only for a matched region with a name; otherwise the prompt text is
        // shown and nothing is selected.
        if (localRegion != null && regionParagraph != null) {
            val displayName = regionParagraph.displayName
            binding
                    .localRegionParagraph
                    .setParagraph(Paragraph(displayName))
            onRegionSelected(localRegion)
            // The content description joins the region name with the prompt so screen readers
            // announce both.
            binding
                    .localRegionParagraph
                    .contentDescription = displayName + ", välj region"
        } else {
            binding
                    .localRegionParagraph
                    .setParagraph(Paragraph("Välj region"))
        }
        // The dropdown receives the same region list and callback used above, so its choices
        // resolve the same way.
        binding
                .localRegionLayout
                .setOnClickListener(
                        DropdownClickListener(this, regions, onRegionSelected)
                                   )
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar anchored to the frame until the action is tapped or it
     * is dismissed otherwise.
     */
    fun showUpdateSnackbar(onInstall: () -> Unit) {
        val message = "Uppdateringen har laddats ned."
        val actionLabel = "INSTALLERA"

        val snackbar = MessageBar.make(binding.frame, message, MessageBar.LENGTH_INDEFINITE)
        val installListener = UpdateInstallListener(0, onInstall)
        val snackbarView: ViewGroup = snackbar.view as ViewGroup
        // getChildAt(0) relies on the snackbar's first child being its SnackbarContentLayout, and
        // the cast throws if it is not.
        val actionButton = (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView
        // Snackbar.setAction: the button shows the label and runs the listener, then dismisses.
        snackbar.setAction(actionLabel, installListener)
        // The action text is tinted with the brand token after setAction, reaching the button
        // through the same first-child cast.
        val tint = ResourceHelpers.lookupIntColor("brandElement", colorService)
        (snackbarView.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(tint)
        snackbar.show()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Closes any popup still referenced by popupRef when the configuration changes; a null or
        // already collected reference is ignored.
        popupRef?.get()?.dismiss()
    }
}
