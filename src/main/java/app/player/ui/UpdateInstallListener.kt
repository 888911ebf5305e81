package app.player.ui

import android.view.View

/**
 * The install action of HomeFragment's update snackbar: runs [action] on click. [kind] is 0, the
 * only kind the code makes.
 */
class UpdateInstallListener(private val kind: Int, private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action()
    }
}
