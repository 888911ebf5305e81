/*
 * Glide target that makes a loaded bitmap a bottom navigation item's icon and resizes that item's
 * icon view to the requested height. The item is found by position: the navigation view's first
 * child is taken as the menu container, and its child at itemIndex is the item. If any lookup
 * fails, the icon is still replaced but its size stays unchanged.
 */
package app.player.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ImageView
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import se.norsazo.svti.android.nyhetsapp.R
import com.google.android.material.bottomnavigation.BottomNavigationView

class BottomNavIconTarget(
    val menuItem: MenuItem,
    val host: HomeFragment,
    val itemIndex: Int,
    val iconSize: Int,
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(result: Bitmap, transition: Transition<in Bitmap>?) {
        val bmp = result
        val res = host.resources
        menuItem.icon = BitmapDrawable(res, bmp)

        val bv = host.binding.bottomNav
        val menuView = bv.getChildAt(0) as? ViewGroup ?: return
        val itemView = menuView.getChildAt(itemIndex) ?: return
        val img = itemView.findViewById<ImageView>(R.id.navigation_bar_item_icon_view) ?: return

        // Keep the bitmap's aspect ratio at the requested icon height
        val scale = iconSize.toFloat() / bmp.height.toFloat()
        // Example: a 200×100 bitmap with iconSize 48 gives a scale of 0.48 and a width of 96. Any
        // fraction is truncated by toInt.
        val targetW = (bmp.width * scale).toInt()

        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout.
        img.layoutParams = img.layoutParams.apply {
            width = targetW
            height = iconSize
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
