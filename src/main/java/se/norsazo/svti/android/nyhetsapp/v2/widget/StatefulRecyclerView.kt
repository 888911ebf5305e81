/*
 * A RecyclerView whose saved state is a Bundle holding the superclass state and the layout
 * manager's state under two fixed keys. Restoring reads the same keys, keeps the layout manager
 * part in layoutManagerState and hands the rest to the superclass.
 */
package se.norsazo.svti.android.nyhetsapp.v2.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class StatefulRecyclerView: RecyclerView {

    private var layoutManagerState: Parcelable? = null

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {

    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        val superState: Parcelable?

        if(parcelable is Bundle) {
            layoutManagerState = parcelable.getParcelable<Parcelable?>(KEY_LAYOUT_MANAGER_STATE)
            superState = parcelable.getParcelable<Parcelable?>(KEY_SUPER_STATE)
        } else {
            superState = null
        }

        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()

        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())

        // Stored as null when no layout manager is attached.
        bundle.putParcelable(KEY_LAYOUT_MANAGER_STATE, layoutManager?.onSaveInstanceState())

        return bundle
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
    }

    companion object {
        /**
         * Save and restore must use the same keys for the state to round-trip.
         */
        private val KEY_SUPER_STATE = "super-state"
        private val KEY_LAYOUT_MANAGER_STATE = "layout-manager-state"
    }
}
