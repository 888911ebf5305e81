/*
 * Tells the user that this app version is outdated, in one of two modes chosen by the boolean
 * "severe" extra. onCreate builds the view binding by hand and locks the screen to portrait unless
 * rotation is allowed. In the non-severe mode, a dismiss button is shown and the title and body
 * texts are set. In the severe mode, the button is hidden and the layout's own texts stay. Button
 * and action clicks both go to DeprecationClickListener with different codes, and onResume applies
 * colours from IColorService each time the activity resumes.
 */
package se.norsazo.svti.android.nyhetsapp.v2

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import binding.ScreenBinding
import content.DeprecationClickListener
import navigation.ActivityBackCallback
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.R
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus
import app.ui3.ResourceHelpers

class DeprecationActivity : AppCompatActivity(), DIAware {

    /**
     * Lazy, so the application is read after attach; the application must implement DIAware.
     */
    override val di: DI by lazy { (application as DIAware).di }

    /**
     * Assigned only in onCreate, which throws if any view is missing, so onResume can rely on it.
     */
    private lateinit var binding: ScreenBinding
    private var severe = false

    private val colorService: IColorService by instance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent extra defaults to false, which gives the dismissible mode.
        severe = intent.getBooleanExtra("severe", false)
        val view = layoutInflater.inflate(2131558430, null, false)
        // Cast before any lookup; a root that is not a RelativeLayout throws ClassCastException
        // here.
        val layout = view as RelativeLayout

        // Each required view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362024
        val button = ViewBindings.findChildViewById<ImageView>(view, 2131362024)
        if (button != null) {
            missingId = 2131362025
            val content = ViewBindings.findChildViewById<TextViewPlus>(view, 2131362025)
            if (content != null) {
                missingId = 2131362026
                val title = ViewBindings.findChildViewById<TextViewPlus>(view, 2131362026)
                if (title != null) {
                    missingId = 2131362550
                    val action = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362550)
                    if (action != null) {
                        binding = ScreenBinding(layout, layout, button, content, title, action, 8)

                        setContentView(layout)

                        // Rotation stays free only when the allow_rotation resource is true.
                        if (!resources.getBoolean(R.bool.allow_rotation)) {
                            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        }

                        (binding.button as ImageView).setOnClickListener(
                            DeprecationClickListener(this, 0)
                        )
                        // A severe deprecation cannot be dismissed.
                        (binding.button as ImageView).visibility = if (severe) View.GONE else View.VISIBLE

                        // Only the non-severe mode replaces the texts; a severe notice keeps
                        // whatever the layout defines.
                        if (!severe) {
                            (binding.title as TextViewPlus).text = "Nu har vi en ny version."
                            (binding.content as TextViewPlus).text =
                                "Uppdatera g\u00e4rna till senaste versionen av Exempelappen som du hittar i Google Play Store"
                        }

                        (binding.action as RelativeLayout).setOnClickListener(
                            DeprecationClickListener(this, 1)
                        )

                        // Registered with this activity as lifecycle owner, so it replaces the
                        // default back handling while the activity is started.
                        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(this, 4, false))
                        return
                    }
                }
            }
        }
        // Reports the first id that could not be found, as a "package:type/entry" resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {}

    override fun onResume() {
        super.onResume()
        // Colours are looked up on every resume, so they follow the colour service's current
        // values.
        binding.run {
            (header as RelativeLayout).setBackgroundColor(
                ResourceHelpers.lookupIntColor("surfacePrimary", colorService)
            )
            (title as TextViewPlus).setTextColor(
                ResourceHelpers.lookupIntColor("textPrimary", colorService)
            )
            (content as TextViewPlus).setTextColor(
                ResourceHelpers.lookupIntColor("textPrimary", colorService)
            )
            title.setTextColor(
                ResourceHelpers.lookupIntColor("textPrimary", colorService)
            )
        }
    }
}
