/*
 * Toggles a dropdown menu anchored to the clicked view. A click while the host still holds a live
 * popup dismisses it; otherwise a new popup is built. Items are split into two groups and loaded
 * into one adapter, with the mapped group first between spacers and the rest after it. The popup
 * is sized, tinted, stored in the host as a weak reference and shown below the view, so the next
 * click can find it.
 */
package app.player.ui

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import se.norsazo.svti.android.nyhetsapp.R
import app.content.ActionHandler
import viewmodels.ContentIdentifier
import app.ui.item.TextSizeItem
import app.ui.menu.MenuAdapter
import androidx.appcompat.content.res.AppCompatResources as DrawableLoader
import app.ui3.ResourceHelpers
import app.ui3.RegionItems as ThemeUtils2
import java.lang.ref.WeakReference
import kotlin.math.roundToInt

class DropdownClickListener(
    private val host: HomeFragment,
    private val items: List<ContentIdentifier>,
    private val callback: (ContentIdentifier) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The weak reference yields null if it was never set or the popup has been collected, and
        // then a new menu is built.
        val existingPopup = host.popupRef?.get()
        if (existingPopup != null) {
            existingPopup.dismiss()
            return
        }

        val actionHandler = ActionHandler(14, host, callback)
        val menuAdapter = MenuAdapter()

        // The boolean selects the mapped items (true) or the remaining ones (false)
        val mappedItems = ThemeUtils2.buildRegionItems(
            items, actionHandler, true,
            host.getPreferences(), host.getColors()
        )

        val unmappedItems = ThemeUtils2.buildRegionItems(
            items, actionHandler, false,
            host.getPreferences(), host.getColors()
        )

        // Add mapped items, framed by a spacer item on each side
        if (mappedItems.isNotEmpty()) {
            val header = TextSizeItem(1.5f, host.getColors(), 0x1E)
            val position = menuAdapter.nextIndex()
            menuAdapter.items.add(header)
            menuAdapter.notifier.insertAt(position, 1)

            menuAdapter.appendItems(mappedItems)

            val footer = TextSizeItem(1.5f, host.getColors(), 0x1E)
            val footerPosition = menuAdapter.nextIndex()
            menuAdapter.items.add(footer)
            menuAdapter.notifier.insertAt(footerPosition, 1)
        }

        // Add unmapped items
        if (unmappedItems.isNotEmpty()) {
            menuAdapter.appendItems(unmappedItems)
        }

        // Create popup window
        val context = host.context ?: run {
            host.popupRef = null
            return
        }
        val layoutInflater = host.layoutInflater
        val displayMetrics = context.resources.displayMetrics
        // Height is three quarters of the screen height, so a 2000px screen gives 1500px.
        val h = (displayMetrics.heightPixels * 0.75).toInt()
        // Width is 300dp, capped at the screen width minus 32dp. At density 2 on a 540px screen,
        // 600px is capped to 540-64=476px. The dp values use system metrics, while the screen size
        // uses the context's metrics.
        val w = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 300f, Resources.getSystem().displayMetrics
        ).roundToInt().let { width ->
            val maxWidth = displayMetrics.widthPixels - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 32f, Resources.getSystem().displayMetrics
            ).roundToInt()
            if (width > maxWidth) maxWidth else width
        }
        val popupWindow = PopupWindow(w, h)

        // Apply surfaceOverlay tint
        val drawable = DrawableLoader.getDrawable(context, R.drawable.bg_panel_overlay) as LayerDrawable
        // If that layer is not a GradientDrawable, the tint is skipped but the drawable is still
        // used as the background.
        val fillDrawable = drawable.findDrawableByLayerId(R.id.panelOverlayFill) as? GradientDrawable
        fillDrawable?.setColor(ResourceHelpers.lookupIntColor("surfaceOverlay", host.getColors()))
        popupWindow.setBackgroundDrawable(drawable)
        popupWindow.elevation = 8f
        // Touches outside the popup dismiss it, and being focusable lets it receive key input such
        // as back.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true

        val popupView = layoutInflater.inflate(R.layout.widget_menu_anchor, null as ViewGroup?, false)
        popupView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(context)
        popupView.findViewById<RecyclerView>(R.id.recyclerView).adapter = menuAdapter

        popupWindow.contentView = popupView
        // Stored before showing, so the next click can find and dismiss this popup.
        host.popupRef = WeakReference(popupWindow)

        popupWindow.apply {
            setOnDismissListener(PopupDismissListener(host))
            // Centers the popup under the view: a 200px view and a 476px popup give an offset of
            // 100-238=-138.
            val xOff = view.width / 2 - popupWindow.width / 2
            showAsDropDown(view, xOff, 10, Gravity.START)
        }
    }
}
