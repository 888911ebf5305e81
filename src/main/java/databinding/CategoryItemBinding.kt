package databinding

import androidx.viewbinding.ViewBinding
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus

/** A category tab (layout `category_item`): its [root] is the tab's [text] itself. */
class CategoryItemBinding(
    private val root: TextViewPlus,
    val text: TextViewPlus,
) : ViewBinding {
    override fun getRoot(): TextViewPlus = root
}
