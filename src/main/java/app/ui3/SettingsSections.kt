/*
 * Draws the notification settings screen and keeps two remembered states current: whether the app
 * may post notifications, and the notification groups shown. Both start from the current system
 * setting and the given initial sections. Each time the lifecycle owner reaches ON_RESUME, both
 * are refreshed, with the sections reloaded through loadSections on the composition's coroutine
 * scope. Both states go to SettingsSectionsContent with the toggle and open-settings callbacks.
 * The other functions are independent helpers: a lifecycle-aware StateFlow collector, an escaper
 * that renders a protobuf ByteString as printable text, and a font-weight-adjustment reader.
 */
package app.ui3

import android.content.Context
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.colormap.ColorProvider
import app.settings.PreferenceManager
import app.theme2.currentColors
import androidx.compose.runtime.currentComposer
import notification.bff.BffNotificationGroup
import notification.bff.BffNotificationTopic
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@JvmField
var settingsSectionsImageVector: ImageVector? = null

@Composable
fun drawSettingsSections(
    initialSections: List<BffNotificationGroup>,
    onToggle: ( BffNotificationTopic,  Boolean ) -> Unit,
    onOpenSettings: () -> Unit,
    preferenceManager: PreferenceManager,
    loadSections: suspend () -> List<BffNotificationGroup>,
    colorService: ColorProvider,
) {
    val scrollState = rememberScrollState()
    val ctx = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scope = rememberCoroutineScope()
    // The permission is read only on first composition. Later changes, such as a return from the
    // system settings, arrive only through the resume observer below.
    val granted = remember { mutableStateOf( NotificationManagerCompat.from(ctx).areNotificationsEnabled() ) }
    // The remember has no key, so initialSections is read once; a different list passed in a later
    // recomposition is ignored until a resume reload replaces the state.
    val persisted = remember { mutableStateOf(initialSections) }

    DisposableEffect(lifecycleOwner) {
        // Re-reads the notification permission and the sections whenever the screen resumes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                granted.value = NotificationManagerCompat.from(ctx).areNotificationsEnabled()
                // The load runs on the composable's scope, so it is cancelled if the screen leaves
                // the composition before loadSections returns.
                scope.launch { persisted.value = loadSections() }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer stops it from outliving the composition. Because the effect is
        // keyed on lifecycleOwner, a new owner registers a fresh observer.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val c = currentColors(currentComposer)
    ContentContainer(
        modifier = Modifier.background(c.background).nestedScroll(rememberNestedScrollInteropConnection()),
        content = { SettingsSectionsContent( scrollState, onOpenSettings, colorService, preferenceManager, granted, persisted, onToggle, ctx ) },
    )
}

/**
 * The state starts at flow.value, so the first frame already has the current value. Values are
 * collected only while the lifecycle is at least STARTED, collection restarts after each return to
 * STARTED, and a new flow or lifecycle restarts the producer.
 */
@Composable
fun <T> collectStateWithLifecycle(flow: StateFlow<T>): State<T> {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    return produceState(flow.value, flow, lifecycle, Lifecycle.State.STARTED, EmptyCoroutineContext) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { value = it }
        }
    }
}

/**
 * Quotes, the backslash and common control bytes get backslash escapes, printable ASCII from 32 to
 * 126 is copied as is, and every other byte becomes a three-digit octal escape, so 0x01 becomes
 * \001.
 */
fun escapeBytes(h: androidx.datastore.preferences.protobuf.ByteString): String {
    val sb = StringBuilder(h.size())
    for (i in 0 until h.size()) {
        // byteAt gives a signed byte, so values 0x80 and above arrive as negatives and fall
        // through to the octal branch. Masking the top digit to two bits keeps it in range: -1
        // (0xFF) becomes \377.
        val B = h.byteAt(i).toInt()
        when (B) {
            34 -> sb.append("\\\"")
            39 -> sb.append("\\\'")
            92 -> sb.append("\\\\")
            7 -> sb.append("\\a")
            8 -> sb.append("\\b")
            9 -> sb.append("\\t")
            10 -> sb.append("\\n")
            11 -> sb.append("\\v")
            12 -> sb.append("\\f")
            13 -> sb.append("\\r")
            else -> if (B >= 32 && B <= 126) {
                sb.append(B.toChar())
            } else {
                // Three-digit octal escape.
                sb.append('\\')
                sb.append((0x30 + ((B ushr 6) and 0x3)).toChar())
                sb.append((0x30 + ((B ushr 3) and 0x7)).toChar())
                sb.append((0x30 + ((B) and 0x7)).toChar())
            }
        }
    }
    return sb.toString()
}

fun Context?.getFontWeightAdjustment(): Int {
    // fontWeightAdjustment exists only from API 31. A null context or an older platform reports 0,
    // and the undefined marker is also mapped to 0, so callers always get an additive adjustment.
    if (this == null || android.os.Build.VERSION.SDK_INT < 31) return 0
    val adj = this.resources.configuration.fontWeightAdjustment
    return if (adj == android.content.res.Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED) 0 else adj
}
