/*
 * Gathers unrelated helpers that share no state: a factory that turns a capacity constant and an
 * overflow policy into a concrete Channel, a composable that draws an icon resource chosen by type
 * with optional tint and size, a pointer-input loop, and a character test for strings.
 */
package app.ui3

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import app.appearance.LocalSchemeColors as LocalColorParser
import modifiers.clickableItem
import viewmodels.Icon2
import viewmodels.IconType

@JvmField
var cachedIconImageVector: ImageVector? = null

/**
 * Special capacity constants are handled one by one because any policy other than SUSPEND needs a
 * real buffer; for example, RENDEZVOUS with DROP_LATEST yields a one-slot channel that discards
 * new elements when full.
 */
fun <E> createChannel(
    capacity: Int = Channel.RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
): Channel<E> {
    return when (capacity) {
        // CONFLATED already keeps only the latest value, so it becomes one slot with DROP_OLDEST,
        // and an explicit non-SUSPEND policy is rejected with IllegalArgumentException.
        Channel.CONFLATED -> {
            if (onBufferOverflow != BufferOverflow.SUSPEND)
                throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            Channel(1, BufferOverflow.DROP_OLDEST)
        }
        Channel.RENDEZVOUS -> {
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                Channel(Channel.RENDEZVOUS)
            else
                Channel(1, onBufferOverflow)
        }
        Channel.UNLIMITED ->
            Channel(Channel.UNLIMITED) // ignores onBufferOverflow: it has buffer, but it never overflows
        // BUFFERED with a dropping policy gets a single-slot buffer, not the default buffered
        // size.
        Channel.BUFFERED -> {
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                Channel(Channel.BUFFERED)
            else
                Channel(1, onBufferOverflow)
        }
            else -> {
            // Any other value, such as 8, is a plain size and is passed through together with the
            // policy.
            if (onBufferOverflow == BufferOverflow.SUSPEND)
                Channel(capacity)
            else
                Channel(capacity, onBufferOverflow)
        }
    }
}

@Composable
fun IconView(
    icon: Icon2,
    modifier: Modifier
) {
    // UNKNOWN returns before any resource is looked up, so the error branch below is never
    // reached; it only keeps the when exhaustive.
    if (icon.iconType === IconType.UNKNOWN) {
        return
    }

    val resource  = when(icon.iconType) {
        IconType.PLAY -> painterResource(2131231270)
        IconType.UG -> painterResource(2131231546)
        IconType.EMAIL -> painterResource(2131231309)
        IconType.CHEVRON_RIGHT -> painterResource(2131230919)
        IconType.ARROW -> painterResource(2131230843)
        IconType.UNKNOWN -> error("fail")
    }

    // An explicit tint string is parsed through the scheme colors; without one, the chevron uses
    // Color.Unspecified so the painter keeps its own colors, and every other type takes the
    // surrounding content color.
    val tint = icon.tint?.let {
        LocalColorParser.current.parseColor(it)
    } ?: when(icon.iconType) {
        IconType.CHEVRON_RIGHT -> Color.Unspecified
        else -> LocalContentColor.current
    }

    val baseModifier = Modifier.clickableItem(icon, modifier, null)

    // A missing width or height becomes NaN, which is Dp.Unspecified, so size leaves that axis
    // open and aspectRatio derives it from the painter's intrinsic size: width 24 with an
    // intrinsic size of 48 by 24 gives height 12.
    val width = icon.width?.toFloat() ?: Float.NaN
    val height = icon.height?.toFloat()?: Float.NaN

    val resourceSize = resource.intrinsicSize
    Icon(
        painter = resource,
        contentDescription = icon.accessibilityLabel,
        modifier = baseModifier
            .size(width.dp, height.dp)
            .aspectRatio(resourceSize.width / resourceSize.height),
        tint = tint
    )
}


/**
 * Consumes every change of each Main-pass event and keeps looping while any pointer in the latest
 * event is pressed, so the rest of the gesture is absorbed here until all pointers are up.
 */
suspend fun AwaitPointerEventScope.dispatchUntilEmpty() {
    do {
        val pendingTasks = awaitPointerEvent(PointerEventPass.Main)

        pendingTasks.changes.forEach { task ->
            task.consume()
        }
    } while (pendingTasks.changes.any { it.pressed })
}

/**
 * An empty string or "123" gives false, while "é1" gives true through the non-ASCII test.
 */
fun String.containsLetter(): Boolean {
    // True if any character is non-ASCII or a letter
    return any { it.code >= 128 || it.isLetter() }
}
