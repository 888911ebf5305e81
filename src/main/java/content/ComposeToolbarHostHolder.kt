package content

import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.colormap.ColorProvider
import se.norsazo.svti.android.nyhetsapp.R

/**
 * Keeps what the page last passed to the toolbar, as app.content2.ComposeToolbarHost does: the
 * clicked action, the toggled action and its state. That class draws them in a compose view on the
 * toolbar; its content (ComposeContentLambda) is not built yet, so here the save action (the
 * toggled one) is a plain text button at the toolbar's end, "Spara", or "Sparad" while the article
 * is saved; a click runs it.
 */
class ComposeToolbarHostHolder : ComposeToolbarHost {
    var toolbar: Toolbar? = null
    var clickAction: Function0<*>? = null
    var toggleAction: Function0<*>? = null
    var toggled = false
    private var colorService: ColorProvider? = null
    private var saveButton: TextView? = null

    override fun initToolbarHost(activity: AppCompatActivity, colorService: ColorProvider) {
        toolbar = activity.findViewById(R.id.toolbar)
        this.colorService = colorService
    }

    override fun onItemClick(zeroArgDispatcher: Function0<*>) {
        clickAction = zeroArgDispatcher
    }

    override fun onItemToggled(zeroArgDispatcher: Function0<*>, z: Boolean) {
        toggleAction = zeroArgDispatcher
        toggled = z
        val toolbar = toolbar ?: return
        val button = saveButton ?: TextView(toolbar.context).also {
            it.layoutParams = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT, Gravity.END)
            it.setPadding(32, 16, 32, 16)
            colorService?.let { colors -> it.setTextColor(colors.getColor("textPrimary", null)) }
            it.setOnClickListener { toggleAction?.invoke() }
            // Before the title, so that the toolbar measures it first and a long title gives way.
            toolbar.addView(it, 0)
            saveButton = it
        }
        button.text = if (z) "Sparad" else "Spara"
    }
}
