package se.norsazo.svti.android.nyhetsapp.databinding

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import app.bindings.BackIconBinding
import com.google.android.material.appbar.AppBarLayout
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus

/**
 * The views of the layout back_btn_with_title (2131558428): a toolbar with a back button, a title
 * and a back icon over the fragment container. [kind] is the layout's number among the generated
 * bindings.
 */
class BackBtnWithTitleBinding(
    private val root: CoordinatorLayout,
    val appBar: AppBarLayout,
    val backButton: ImageView,
    val toolbarLayout: RelativeLayout,
    val titleView: TextViewPlus,
    val backIcon: BackIconBinding,
    private val kind: Int,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = root
}
