package se.norsazo.svti.android.nyhetsapp.v2.gallery

import app.history.ActionHandler
import app.support.ConsentUtils
import app.support.LazyFactory
import immutable.serializers.JsonProvider
import viewmodels.MediaModule
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import org.kodein.di.AnyDIContext
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.DITrigger
import org.kodein.di.instance
import photoscreen.FullscreenPhotoContent
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService
import unnamed.SettingsFragment

class FullscreenPhotoActivity : ComponentActivity(), DIAware {

    private val diLazy = LazyFactory.create(ActionHandler(this, 5))
    override val di: DI get() = diLazy.value
    override val diContext: DIContext<*> get() = AnyDIContext
    override val diTrigger: DITrigger? get() = null

    private val colorService: IColorService by instance()

    override fun onCreate(bundle: Bundle?) {
        ConsentUtils.setSystemBarsLight(window, false)
        // Bar colours are set to transparent only up to UPSIDE_DOWN_CAKE; on later versions this
        // step is skipped.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.TRANSPARENT
        }
        super.onCreate(bundle)
        // Without a "mediaModule" extra this is null, so the activity finishes below.
        val mediaModule = intent.getStringExtra("mediaModule")?.let { JsonProvider.json.a(it, MediaModule.serializer()) }
        if (mediaModule == null) {
            // Returning right after finish keeps the theme and content from being set with no
            // media.
            finish()
            return
        }
        SettingsFragment.applyColorTheme(this, colorService, true)
        e.c_2.a(this, s0.c_2(FullscreenPhotoContent(this, mediaModule), 2035006890, true))
    }

    companion object
}
