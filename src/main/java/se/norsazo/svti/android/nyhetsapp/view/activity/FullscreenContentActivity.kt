/*
 * Shows a full-screen composed screen built from a JSON list of Modifiable items passed in the
 * "content" extra. onCreate decodes the extra and closes the activity when it is missing or can't
 * be decoded. It then takes a background color token from the first item, tints the system bars
 * with it on older API levels and sets the window to fullscreen. Finally it passes the color and
 * the items to PlainFullscreenContent.
 */
package se.norsazo.svti.android.nyhetsapp.view.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import immutable.serializers.AppJson as ModifierSerializers
import app.ui.activity.PlainFullscreenContent
import app.support.ConsentUtils
import app.ui3.ResourceHelpers
import viewmodels.Modifiable
import kotlinx.serialization.builtins.ListSerializer
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.v2.service.IColorService

class FullscreenContentActivity : ComponentActivity(), DIAware {
    companion object {}

    override val di: DI by lazy { (application as DIAware).di }

    private val colorService: IColorService by instance()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        ConsentUtils.setSystemBarsLight(window, false)
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            window.navigationBarColor = android.graphics.Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
        val blocks = intent.getStringExtra("content")?.let {
            // An extra that doesn't decode is treated as a missing one.
            runCatching { ModifierSerializers.json.decodeFromString(
                ListSerializer(Modifiable.Companion.serializer()), it
            ) }.getOrNull()
        }
        if (blocks == null) {
            // The return means setContent never runs, so the activity closes without showing
            // anything.
            finish()
            return
        }
        // Only the first item is checked. An empty list, or a first item with no modifier or no
        // backgroundColor, gives "surfacePrimary" even when a later item sets a color.
        val modifierBlock = blocks.map { it.modifier?.backgroundColor }.firstOrNull() ?: "surfacePrimary"
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val backgroundColor = ResourceHelpers.lookupIntColor(modifierBlock, colorService)
            window?.navigationBarColor = backgroundColor
            window?.statusBarColor = backgroundColor
        }
        window.setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The same token is read a second time, as a Long for the composable, while the bars above
        // use its Int form.
        val backgroundColor = ResourceHelpers.lookupLongColor(modifierBlock, colorService)
        setContent {
            PlainFullscreenContent(this, backgroundColor, blocks)
        }
    }
}
