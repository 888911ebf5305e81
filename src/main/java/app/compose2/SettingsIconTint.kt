package app.compose2

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The scaffold's ([SwitchComponents.RenderSwitch]) empty default slots and its container. Java calls
 * [container] with colours as their packed values, since it can't name Compose's `Color`.
 */
object SettingsIconTint {

    /** The default bottom bar: nothing. */
    @JvmField
    val defaultTrailingSlot: ComposableLambda = composableLambdaInstance(-1155201409, false) { _: Composer, _: Int -> }

    /** The default snackbar host: nothing. */
    @JvmField
    val defaultPrefixSlot: ComposableLambda = composableLambdaInstance(-1155201410, false) { _: Composer, _: Int -> }

    /** The default floating action button: nothing. */
    @JvmField
    val defaultSuffixSlot: ComposableLambda = composableLambdaInstance(-1155201411, false) { _: Composer, _: Int -> }

    /**
     * material3's Surface in [color] (a packed `Color` value) with [contentColor] for its content, at
     * [tonalElevation] dp; [shape] null is the plain rectangle.
     */
    @JvmStatic
    fun container(
        modifier: Modifier,
        shape: Shape?,
        color: Long,
        tonalElevation: Float,
        contentColor: Long,
        content: ComposableLambda,
        composer: Composer,
        changed: Int,
    ) {
        (@Composable {
            Surface(
                modifier = modifier,
                shape = shape ?: RectangleShape,
                color = Color(color.toULong()),
                contentColor = Color(contentColor.toULong()),
                tonalElevation = tonalElevation.dp,
                content = content as @Composable () -> Unit,
            )
        } as (Composer, Int) -> Unit)(composer, changed)
    }
}
