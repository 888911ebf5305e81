package app.content

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus

/**
 * The views of HomeFragment's layout (nyhetsapp_mom_home), in the order HomeFragment looks them
 * up: the local region picker and its text, the app bar, the bottom navigation, the tab content
 * frame, the logo, the toolbar and its title.
 */
class HomeBinding(
    private val rootView: LinearLayout,
    val localRegionLayout: RelativeLayout,
    val localRegionParagraph: TextViewPlus,
    val appBar: AppBarLayout,
    val bottomNav: BottomNavigationView,
    val frame: FrameLayout,
    val imageView: ImageView,
    val toolbar: Toolbar,
    val titleView: TextViewPlus,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
