package com.xwray.groupie.viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Stand-in for Groupie's view-binding list item (groupie-viewbinding, which the registry doesn't
 * serve): an item names its layout, wraps the inflated view in its binding and shows itself in that
 * binding at a position. Only the members that the app's items override.
 */
abstract class BindableItem<T : ViewBinding> {
    /** The item's layout resource. */
    abstract fun getLayout(): Int

    /** The binding of [view], inflated from [getLayout]. */
    protected abstract fun initializeViewBinding(view: View): T

    /** Shows the item at [position] in [viewBinding]'s views. */
    abstract fun bind(viewBinding: T, position: Int)
}
