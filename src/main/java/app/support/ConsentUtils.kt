/*
 * Shows each consent category as a clickable card holding a switch, and adds reflection lookups
 * and a helper that sets how window content lays out against the system bars. renderCategoryList
 * builds one renderSwitchRow per list entry and turns each row's focus into that entry's index for
 * the caller. A card click and a switch change both hand the category to onToggleAction, so the
 * caller owns any state change. Helpers sit in the companion with @JvmStatic so Java can call them
 * as static methods.
 */
package app.support

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.consent3.ConsentCategory
import app.theme.LocalAppColors
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaMethod

abstract class ConsentUtils {

    abstract fun setFraction(fraction: Float)

    companion object {
        @JvmField
        var sharedInstance: ImageVector? = null

        @JvmStatic
        @Composable
        fun renderSwitchRow(
            modifier: Modifier = Modifier,
            uiConsentCategory: ConsentCategory,
            onFocusChange: () -> Unit,
            interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
            onToggleAction: (ConsentCategory) -> Unit,
        ) {
            // Reads focus from the same interactionSource the Card receives, so focus on the card
            // drives this value.
            val isFocused by interactionSource.collectIsFocusedAsState()
            // Report to the caller whenever this row gains focus.
            LaunchedEffect(isFocused) {
                // The effect restarts on every focus change but reports only gains; losing focus
                // calls nothing.
                if (isFocused) onFocusChange()
            }

            // Passing interactionSource here is what links the card's focus to isFocused above.
            Card(
                onClick = { onToggleAction(uiConsentCategory) },
                modifier = modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardContainer),
                interactionSource = interactionSource,
            ) {
                Row {
                    Text(text = uiConsentCategory.heading)
                    // The new checked value is ignored, and the category is passed back instead;
                    // the switch changes only when the caller updates the category and recomposes.
                    Switch(
                        checked = uiConsentCategory.checked,
                        onCheckedChange = { onToggleAction(uiConsentCategory) },
                    )
                }
            }
        }

        @JvmStatic
        @Composable
        fun renderCategoryList(
            modifier: Modifier,
            list: ArrayList<ConsentCategory>,
            focusedSwitchChange: (Int) -> Unit,
            onToggleAction: (ConsentCategory) -> Unit,
        ) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The index is the entry's position at composition, so focusing the third row
                // calls focusedSwitchChange(2).
                list.forEachIndexed { index, category ->
                    renderSwitchRow(
                        uiConsentCategory = category,
                        onFocusChange = { focusedSwitchChange(index) },
                        onToggleAction = onToggleAction,
                    )
                }
            }
        }

        @JvmStatic
        fun getJavaField(t: KProperty<*>): Field? = t.javaField

        @JvmStatic
        fun getJavaMethod(g: KFunction<*>): Method? = g.javaMethod

        @JvmStatic
        fun setSystemBarsLight(window: Window, isLight: Boolean) {
            // Both newer branches make the same Window call, which exists from API 30; older
            // releases fall back to view flags.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                    // True keeps content inside the system bars; false lets it draw behind them.
                    window.setDecorFitsSystemWindows(isLight)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    window.setDecorFitsSystemWindows(isLight)
                }

                else -> {
                    val decorView: View = window.decorView
                    @Suppress("DEPRECATION")
                    val layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    @Suppress("DEPRECATION") val flags: Int = decorView.systemUiVisibility
                    @Suppress("DEPRECATION")
                    decorView.systemUiVisibility = if (isLight) {
                        // True clears only the three layout flags and keeps other bits, matching
                        // fits-system-windows; false sets all three.
                        flags and layoutFlags.inv()
                    } else {
                        flags or layoutFlags
                    }
                }
            }
        }
    }
}
