package content

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.colormap.ColorProvider
import se.norsazo.svti.android.nyhetsapp.R

/**
 * Keeps what the page last passed to the toolbar, as app.content2.ComposeToolbarHost does: the
 * clicked action, the toggled action and its state. That class draws them in a compose view on the
 * toolbar; its content (ComposeContentLambda) is not built yet, so here they are only kept.
 */
class ComposeToolbarHostHolder : ComposeToolbarHost {
    var toolbar: Toolbar? = null
    var clickAction: Function0<*>? = null
    var toggleAction: Function0<*>? = null
    var toggled = false

    override fun initToolbarHost(activity: AppCompatActivity, colorService: ColorProvider) {
        toolbar = activity.findViewById(R.id.toolbar)
    }

    override fun onItemClick(zeroArgDispatcher: Function0<*>) {
        clickAction = zeroArgDispatcher
    }

    override fun onItemToggled(zeroArgDispatcher: Function0<*>, z: Boolean) {
        toggleAction = zeroArgDispatcher
        toggled = z
    }
}
