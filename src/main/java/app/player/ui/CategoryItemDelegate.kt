/*
 * List item that shows a category as a tappable text view styled by selection state. On each bind,
 * selectedPredicate is called with the item's position. Its answer picks the selected or
 * unselected paragraph and background colour from the category, and the click listener is rebuilt
 * for that position.
 */
package app.player.ui

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.viewbinding.ViewBinding
import app.content.SwitchLambda
import app.selection.SelectionHandler
import app.ui3.ResourceHelpers
import com.xwray.groupie.viewbinding.BindableItem
import databinding.CategoryItemBinding
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus
import viewmodels.CategoryItem

class CategoryItemDelegate(
    val category: CategoryItem,
    val selectedPredicate: SwitchLambda,
    @JvmField val listener: SelectionHandler,
) : BindableItem<ViewBinding>() {

    override fun getLayout(): Int = R.layout.category_item

    /**
     * The inflated root must itself be a TextViewPlus, or the cast throws. It serves as both the
     * root and the text field of the binding.
     */
    override fun initializeViewBinding(view: View): ViewBinding {
        val textView = view as TextViewPlus
        return CategoryItemBinding(textView, textView)
    }

    override fun bind(
        viewBinding: ViewBinding,
        position: Int,
    ) {
        viewBinding as CategoryItemBinding
        // The predicate's result is cast, so it must return a Boolean for every position.
        val isSelected = this.selectedPredicate(position) as Boolean
        viewBinding.text.let { tv ->
            if (isSelected) {
                tv.setParagraph(this.category.selectedParagraph)
            } else {
                tv.setParagraph(this.category.unselectedParagraph)
            }
            val background = viewBinding.root.background
            // Colours are resolved through the text view's colorService. A gradient background is
            // recoloured directly, a ripple only through its first layer, and any other background
            // keeps its colour.
            when (background) {
                is GradientDrawable ->
                    background.setColor(
                        ResourceHelpers.lookupIntColor(
                            if (isSelected) this.category.selectedBackgroundColor
                            else this.category.unselectedBackgroundColor,
                            tv.colorService
                        )
                    )
                is RippleDrawable -> {
                    val drawable = background.getDrawable(0)
                    if (drawable is GradientDrawable) {
                        drawable.setColor(
                            ResourceHelpers.lookupIntColor(
                                if (isSelected) this.category.selectedBackgroundColor
                                else this.category.unselectedBackgroundColor,
                                tv.colorService
                            )
                        )
                    }
                }
            }
            // A new listener is set on every bind, so a recycled view reports the position it was
            // last bound to.
            tv.setOnClickListener(IndexClickListener(position, 0, this))
        }
    }
}
