/*
 * Renders the history settings page and holds a few small helpers. The page reads HISTORY_ENABLED
 * from the preference manager's SharedPreferences once into Compose state. The switch writes each
 * change to both that state and the preferences, so the two stay in step while the screen is
 * shown. Below a divider, a bordered button runs ActionHandler on tap and asks the view model to
 * clear history on long press. The helpers at the end map resource IDs to names, walk a navigation
 * destination's parents, and build JavaTypeAttributes from a defaults bitmask.
 */
package app.ui3

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDestination
import app.colormap.ColorProvider
import app.history.ActionHandler
import app.history.HistoryViewModel
import app.settings.AppSettings
import app.settings.PreferenceManager
import app.tracking.EventSink
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

@JvmField
var cachedSettingsIcon: ImageVector? = null

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HistorySettingsScreen(preferenceManager: PreferenceManager, historyViewModel: HistoryViewModel?, colorService: ColorProvider, analytics: EventSink) {
    val context = LocalContext.current
    // remember has no key, so the preference is read only on first composition and a missing key
    // reads as true; a change made to HISTORY_ENABLED elsewhere shows only after the screen leaves
    // and re-enters composition.
    var historyEnabled by remember { mutableStateOf(preferenceManager.getPreferences().getBoolean("HISTORY_ENABLED", true)) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(themeColor("surfacePrimary", colorService))
            .padding(start = 16.dp, top = 24.dp, end = 16.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Spara historik",
                    color = themeColor("textPrimary", colorService),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(2131296257)),
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = "Spara l\u00e4sta artiklar under fliken Historik",
                    modifier = Modifier.padding(top = 4.dp),
                    color = themeColor("textPrimary", colorService),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296262))
                )
            }
            // The state is updated before the preference, so the switch redraws at once; apply()
            // updates the in-memory preferences immediately and writes to disk in the background.
            Switch(
                checked = historyEnabled,
                onCheckedChange = { enabled: Boolean ->
                    historyEnabled = enabled
                    preferenceManager.getPreferences().edit().putBoolean("HISTORY_ENABLED", enabled).apply()
                },
                colorService = colorService
            )
        }
        Spacer(Modifier.height(24.dp))
        HorizontalDivider()
        Spacer(Modifier.height(32.dp))
        // A long press clears history only when historyViewModel is non-null, while a plain tap
        // always builds a new ActionHandler and invokes it. The padding comes after
        // combinedClickable, so the padded area is part of the touch target.
        Box(
            modifier = Modifier.border(1.dp, colorResource(2131099787), RoundedCornerShape(24.dp)).combinedClickable(
                onLongClick = { historyViewModel?.clearHistory(context, analytics) },
                onClick = { ActionHandler(context, 1).invoke() }
            )
                .padding(horizontal = 32.dp, vertical = 16.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            Text(
                text = "RENSA TIDIGARE HISTORIK",
                color = themeColor("textPrimary", colorService),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(2131296257))
            )
        }
    }
}

/**
 * Values at or below 0x00FFFFFF come back as decimal text with no lookup, so 5 gives "5". Larger
 * IDs go to Resources.getResourceName, which returns the full package:type/entry name.
 */
fun resolveResourceName(context: Context, resId: Int): String {
    if (resId <= 0x00FFFFFF) {
        return resId.toString()
    }
    // Unknown IDs also fall back to the number.
    return try {
        context.resources.getResourceName(resId)
    } catch (e: Resources.NotFoundException) {
        resId.toString()
    }
}

/**
 * The sequence starts with the receiver itself, then yields each parent in turn, and ends after
 * the destination whose parent is null.
 */
fun NavDestination.parentHierarchy(): Sequence<NavDestination> {
    return generateSequence(this) { it.parent }
}

// Bits of defaultsMask mark arguments to be replaced by their defaults.
fun buildWithDefaults(source: TypeUsage, flag: Boolean, extra: TypeParameterDescriptor?, defaultsMask: Int): JavaTypeAttributes {
    // Bit 1 forces first to false, bit 2 makes second false (otherwise it is true), and bit 4
    // drops extra. For example, mask 5 with flag true gives first false, second true and no set.
    val first = if ((defaultsMask and 1) != 0) false else flag
    val second = (defaultsMask and 2) == 0
    var value = extra
    if ((defaultsMask and 4) != 0) {
        value = null
    }
    // A null descriptor gives a null set rather than an empty one.
    val set: Set<TypeParameterDescriptor>? = if (value != null) setOf(value) else null
    // second is passed before first, and the flexibility is always INFLEXIBLE.
    return JavaTypeAttributes(source, JavaTypeFlexibility.INFLEXIBLE, second, first, set, null)
}
