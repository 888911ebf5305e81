/*
 * Shows a full-screen photo view for a media module passed as a JSON string in the "mediaModule"
 * intent extra. onCreate sets up the system bars, then decodes the extra and closes the screen if
 * it is absent. Otherwise it applies the theme through the injected color service and sets the
 * Compose content.
 */
package se.norsazo.svti.android.nyhetsapp.v2.gallery

import lookup.DiLookup
import app.support.ConsentUtils
import immutable.serializers.AppJson as JsonProvider
import viewmodels.MediaModule
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.instance
import photoscreen.FullscreenPhotoContent
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import app.settings.SettingsFragment

class FullscreenPhotoActivity : ComponentActivity(), DIAware {

    /**
     * The DI container is only built when di is first read, which happens when colorService is
     * first used in onCreate.
     */
    private val diLazy = lazy(DiLookup(this, 5))
    override val di: DI get() = diLazy.value
    override val diContext: DIContext<*> get() = AnyDIContext
    override val diTrigger: DITrigger? get() = null

    private val colorService: IColorService by instance()

    override fun onCreate(bundle: Bundle?) {
        ConsentUtils.setSystemBarsLight(window, false)
        // The bar colours are made transparent only on API 34 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        super.onCreate(bundle)
        // A missing extra gives null and ends the screen below. A malformed string makes
        // decodeFromString throw, and nothing here catches it.
        val mediaModule = intent.getStringExtra("mediaModule")?.let { JsonProvider.json.decodeFromString(MediaModule.serializer(), it) }
        if (mediaModule == null) {
            finish()
            return
        }
        SettingsFragment.applyTheme(this, colorService)
        setContent { FullscreenPhotoContent(this, mediaModule)(currentComposer, 0) }
    }

    companion object
}
