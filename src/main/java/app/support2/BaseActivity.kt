package app.support2

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** An activity of the app with a toolbar as its action bar, and player controls when it plays video. */
abstract class BaseActivity : AppCompatActivity() {

    /** The controls of the video this activity plays; null when it plays none. */
    open val playerControl: PlayerControls?
        get() = null

    /** Makes [toolbar] the action bar; the screens draw their own title in it. */
    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /** The player controls that an activity shows over its screen. */
    fun interface PlayerControls {
        fun showControls()
    }
}
