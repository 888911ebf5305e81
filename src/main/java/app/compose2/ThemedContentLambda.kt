package app.compose2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import app.style.SettingsItemData
import app.style.SettingsItemIcon
import app.style.TextStyles
import app.ui3.AppTheme

/**
 * The content slots of `app/feed/ui/ThemedSurfaceKt.ThemedSurface`. Made with the two theme
 * triples, it draws MaterialTheme of the [material] triple (colour scheme, shapes, typography)
 * around the app's own theme of the [design] triple (`AppTheme.Provide`, as app/ui/MetaBuilder's
 * kind 4 draws it) and the [content]; made with the content alone (MetaBuilder's kind 9 hands it to ThemedSurface), it
 * draws the content. Kind 1 is the only one that any file makes.
 */
class ThemedContentLambda(
    @JvmField val material: Triple<*, *, *>?,
    @JvmField val design: Triple<*, *, *>?,
    @JvmField val content: ComposableLambda,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {

    // The third argument only distinguishes this overload; its value is not used.
    constructor(content: ComposableLambda, kind: Int, @Suppress("UNUSED_PARAMETER") unused: Byte) : this(null, null, content, kind)

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // As a composable lambda's body: skipped when nothing changed.
        if (!composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (material == null) {
            content.invoke(composer, 0)
            return
        }
        (@Composable {
            MaterialTheme(
                material.first as ColorScheme,
                material.second as Shapes,
                material.third as Typography,
            ) {
                AppTheme.Provide(design!!.first as SettingsItemData, design.second as SettingsItemIcon, design.third as TextStyles, content as @Composable () -> Unit)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
