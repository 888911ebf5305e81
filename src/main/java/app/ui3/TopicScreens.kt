/*
 * Provides Compose pieces for notification topic rows and for lifecycle observation, plus two text
 * helpers. TopicToggleRow keeps its own checked state and reports every flip to onToggle.
 * LifecycleHost builds a start/stop effect scope for a lifecycle owner and passes it to
 * ObserveLifecycle, which keeps a LifecycleEventObserver registered while it is composed.
 * applyFontVariationSettings turns FontVariation settings into a variation string on a per-thread
 * Paint, shifting the weight axis by the system font weight adjustment on API 31 and up.
 */
@file:JvmName("TopicScreens")

package app.ui3

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.util.fastJoinToString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.colormap.ColorProvider
import notification.bff.BffNotificationTopic

@JvmField
var cachedIcon: ImageVector? = null

// The Paint that applyFontVariationSettings reuses per thread (Compose ui-text keeps its own private).
private val variationPaint = ThreadLocal<Paint>()

@Composable
fun TopicToggleRow(topic: BffNotificationTopic, checked: Boolean, onToggle: (BffNotificationTopic, Boolean) -> Unit, colorService: ColorProvider) {
    // Seeded once from topic.isSubscribed. remember has no key, so a later change to the topic or
    // its subscription does not reset it. The checked parameter only enables or disables
    // interaction.
    var isChecked by remember { mutableStateOf(topic.isSubscribed) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .background(themeColor("surfacePrimary", colorService))
            .clickable(enabled = checked) {
                isChecked = !isChecked
                onToggle(topic, isChecked)
            }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = topic.displayName,
            color = themeColor("textPrimary", colorService),
            fontSize = 14.sp,
            fontFamily = FontFamily(Font(2131296262)),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Switch(
            checked = isChecked,
            onCheckedChange = { value ->
                isChecked = value
                onToggle(topic, value)
            },
            enabled = checked,
            colorService = colorService
        )
    }
}

@Composable
fun LifecycleHost(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current, onEvent: (Lifecycle.Event) -> Unit) {
    // Keyed on lifecycleOwner, so a new owner gets a new scope, and that in turn restarts the
    // effect in ObserveLifecycle.
    val effectScope = remember(Unit, lifecycleOwner) { LifecycleStartStopEffectScope(lifecycleOwner.lifecycle) }
    ObserveLifecycle(lifecycleOwner, effectScope, onEvent)
}

@Composable
fun ObserveLifecycle(lifecycleOwner: LifecycleOwner, effectScope: LifecycleStartStopEffectScope, onEvent: (Lifecycle.Event) -> Unit) {
    // When either key changes, the effect removes the old observer before adding a new one. Until
    // then, events go to the onEvent captured when the effect started.
    DisposableEffect(lifecycleOwner, effectScope) {
        val observer = LifecycleEventObserver { _, event -> onEvent(event) }
        // addObserver replays events up to the lifecycle's current state. An owner that is already
        // started therefore sends ON_CREATE and ON_START to the new observer at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

// UTF-8 continuation bytes (0x80..0xBF) are at most -65 as signed bytes.
fun isNotTrailingByte(value: Byte): Boolean {
    // For example, 0xC3 is -61 as a signed byte and passes, while 0xA4 is -92 and fails.
    return value > -65
}

fun applyFontVariationSettings(typeface: Typeface?, variationSettings: FontVariation.Settings, context: Context): Typeface? {
    if (typeface == null) {
        return null
    }
    val settings = variationSettings.settings
    // With no axes there is nothing to apply, so the input typeface is returned unchanged.
    if (settings.isEmpty()) {
        return typeface
    }
    val threadLocalPaint = variationPaint
    var paint = threadLocalPaint.get()
    if (paint == null) {
        paint = Paint()
        threadLocalPaint.set(paint)
    }
    // Clearing the variation settings before setting the typeface keeps settings left by an
    // earlier call on this thread's Paint from carrying over.
    paint.fontVariationSettings = null
    paint.typeface = typeface
    val density = Density(context)
    // The adjustment is read only on API 31 and up. An undefined value counts as 0, and a result
    // of 0 takes the plain join.
    val weightAdjustment = if (Build.VERSION.SDK_INT >= 31 && context.resources.configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) context.resources.configuration.fontWeightAdjustment else 0
    var variationString: String
    if (weightAdjustment == 0) {
        // Each entry becomes the quoted axis name followed by its value, and the entries are
        // joined with commas.
        variationString = settings.fastJoinToString { setting ->
            val variation = setting
            "'" + variation.axisName + "' " + variation.toVariationValue(density)
        }
    } else {
        // Shift the 'wght' axis by the system font weight adjustment, adding the axis if it is missing.
        val size = settings.size
        variationString = ""
        var hasWeight = false
        for (index in 0 until size) {
            val setting = settings[index]
            val value: Float
            if (setting.axisName == "wght") {
                // For example, wght 500 with an adjustment of 300 gives 800, while wght 900 gives
                // 1200 and is clamped to 1000.
                value = (setting.toVariationValue(density) + weightAdjustment).coerceIn(1.0f, 1000.0f)
                hasWeight = true
            } else {
                value = setting.toVariationValue(density)
            }
            if (index != 0) {
                variationString = "$variationString,"
            }
            variationString = variationString + "'" + setting.axisName + "' " + value
        }
        if (!hasWeight) {
            // Without a wght axis, the adjustment is applied to 400: an adjustment of -200 gives
            // 200, which is appended after a comma.
            val weight = (weightAdjustment + 400.0f).coerceIn(1.0f, 1000.0f)
            variationString = (if (settings.isNotEmpty()) "$variationString," else variationString) + "'wght' " + weight
        }
    }
    // Assigning the string gives the Paint a typeface with these variations, and that typeface is
    // what the function returns.
    paint.fontVariationSettings = variationString
    return paint.typeface
}
