/*
 * Provides composable helpers for theming and navigation, plus a decoder that drains a kotlinx.io
 * Source into a String. ProvideAppTheme binds three theme objects to composition locals before
 * showing content. createLocalProviders returns a RouteController that survives saved-state
 * restoration and has each given navigator registered.
 */
package app.ui3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import app.consent.ui.ConsentContent
import app.consent.ui.ConsentElevation
import app.consent.ui.ConsentShapes
import app.consent.ui.ConsentTheme
import app.consent.ui.ConsentTypography
import app.consent.ui.ConsentTypography2
import app.listitems.DividerRowItem
import app.listitems.TextRowItem
import app.ui.item.TextSizeItem
import app.navigation.RouteController
import app.navigation.RouteNavigator
import kotlinx.io.InternalIoApi
import kotlinx.io.Source
import kotlinx.io.readByteArray
import kotlinx.io.readString
import viewmodels.ContentIdentifier
import viewmodels.DividerItem
import viewmodels.Font
import viewmodels.FontStyle
import viewmodels.Modifiers
import viewmodels.Paragraph
import app.settings.AppSettings
import app.settings.PreferenceManager
import app.colormap.ColorProvider
import app.content.ActionHandler
import java.nio.charset.CharsetDecoder
import app.consent.ui.ConsentColors as Colors

abstract class ThemeUtils2 {

    companion object {

        @JvmField
        var iconCache: ImageVector? = null

        @OptIn(InternalIoApi::class)
        fun decodeToString(decoder: CharsetDecoder, buffer: Source): String {
            // The builder capacity counts only the bytes already buffered, capped at Int.MAX_VALUE
            // so toInt cannot overflow.
            val count = minOf(Int.MAX_VALUE.toLong(), buffer.buffer.size).toInt()
            val result = StringBuilder(count)
            val charset = decoder.charset()
            if (charset == Charsets.UTF_8) {
                result.append(buffer.readString())
            } else {
                MiscUtils.getElapsedTime(buffer)
                val bytes = buffer.readByteArray()
                result.append(String(bytes, decoder.charset()))
            }
            return result.toString()
        }

        @Composable
        fun ProvideAppTheme(colors: Colors, typography: ConsentTypography2, shapes: ConsentTheme, content: @Composable () -> Unit) {
            // Each argument is provided under the local named here, then ConsentContent receives
            // colors and the content lambda.
            CompositionLocalProvider(
                ConsentTypography.localProvider provides colors,
                ConsentElevation.localProvider provides typography,
                ConsentShapes.localProvider provides shapes
            ) {
                ConsentContent(colors, content)
            }
        }

        @Composable
        fun createLocalProviders(vararg navigators: RouteNavigator): RouteController {
            val context = LocalContext.current
            // The saver stores the controller's state as a Bundle and restores it into a new
            // RouteController built from the current context.
            val saver = Saver<RouteController, Bundle>(
                save = { it.saveState() },
                restore = { RouteController(context).apply { restoreState(it) } }
            )
            // Keyed on navigators, so passing a different set creates a fresh controller. A
            // restored controller has its state applied before the loop below registers
            // navigators, and the loop runs on every composition.
            val controller = rememberSaveable(*navigators, saver = saver) { RouteController(context) }
            for (navigator in navigators) {
                controller.navigatorProvider.addNavigator(navigator)
            }
            return controller
        }


    }

}
