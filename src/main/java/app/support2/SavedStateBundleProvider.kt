/*
 * Supplies a Bundle to a saved-state registry in one of two modes, chosen by constructor: the
 * registry form starts an empty ordered set of class names and registers itself at once under the
 * Restarter key, while the activity form only keeps the activity. saveState branches on kind.
 */
package app.support2

import android.os.Bundle
import app.support.BundleWriter
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import androidx.savedstate.SavedStateRegistry.SavedStateProvider as StateProvider
import androidx.savedstate.SavedStateRegistry as StateRegistry

class SavedStateBundleProvider : StateProvider {

    val value: Any

    val kind: Int

    constructor(registry: StateRegistry) {
        kind = 1
        value = LinkedHashSet<String>()
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    constructor(activity: CompatActivity) {
        kind = 0
        value = activity
    }

    /**
     * Activity mode returns an empty Bundle; set mode stores the names in insertion order under
     * classes_to_restore, and every element must be a String.
     */
    override fun saveState(): Bundle {
        val bundle = when (kind) {
            0 -> {
                val saved = Bundle()
                (value as CompatActivity).delegate
                saved
            }
            else -> {
                val restorables = value as LinkedHashSet<*>
                val saved = Bundle()
                saved.putStringArrayList("classes_to_restore", ArrayList(restorables.map { it as String }))
                saved
            }
        }
        return bundle
    }
}
