package app.support2

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** An activity of the app with a toolbar as its action bar. */
abstract class BaseActivity : AppCompatActivity() {

    /** The action bar's controls (the first commit's renamed `ActionBar`): shows the bar; null without one. */
    open val playerControl: PlayerControls?
        get() = supportActionBar?.let { bar -> PlayerControls { bar.show() } }

    /** Makes [toolbar] the action bar; the screens draw their own title in it. */
    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** The action bar's `show()`, under its first-commit name. */
    fun interface PlayerControls {
        fun showControls()
    }
}
