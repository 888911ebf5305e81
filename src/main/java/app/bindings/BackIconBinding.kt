package app.bindings

import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** The back icon in a toolbar: its [root] and the [icon] in it. */
class BackIconBinding(
    private val root: RelativeLayout,
    val icon: ImageView,
    // The generated bindings share one class; false marks this one as the back icon's.
    private val merged: Boolean,
) : ViewBinding {
    override fun getRoot(): RelativeLayout = root
}
