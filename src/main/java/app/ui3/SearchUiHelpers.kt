/*
 * Provides a themed search field plus small ordering, rounded-rect and text-layout helpers.
 * SearchBar takes its colors from the color service, makes container and indicator transparent so
 * the 1dp border is the only outline, and shows a clear button only while the query is not empty.
 * getCachedLayout returns a MinLinesConstrainer that matches the current direction, style, density
 * and font resolver, trying the passed instance, then the library's shared one, then a new one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.ui3

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.colormap.ColorProvider
import app.colormap.ColorRepository
import app.common.ColorLookup as ThemeColors

object SearchUiHelpers {

    @JvmField
    var cachedIcon: ImageVector? = null

    /**
     * The query is controlled: each edit, and the clear button's empty string, goes to
     * onQueryChanged, and the field shows nothing new until the caller passes the new query back.
     */
    @Composable
    fun SearchBar(
        query: String,
        onQueryChanged: (String) -> Unit,
        hint: String? = null,
        colorService: ColorProvider,
        dark: Boolean = false,
        modifier: Modifier,
    ) {
        // The caller's modifier comes first, then fill, padding and border; padding precedes
        // border, so the border sits inside the 16dp inset on start, top and end, with no bottom
        // inset.
        val fieldModifier = modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .border(1.dp, ThemeColors.color("textTertiary", colorService), RoundedCornerShape(4))

        val colors = TextFieldDefaults.colors(
            focusedTextColor = ThemeColors.color("textPrimary", colorService),
            focusedContainerColor = Color.Transparent,
            unfocusedContainerColor = Color.Transparent,
            cursorColor = ThemeColors.color("textPrimary", colorService),
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
        )

        // Only the leading icon uses the dark flag, reading its tint through
        // ColorRepository.getColor, which requires colorService to be a ColorRepository; every
        // other color goes through ThemeColors without a theme.
        TextField(
            value = query,
            onValueChange = onQueryChanged,
            modifier = fieldModifier,
            placeholder = {
                if (hint != null) {
                    Text(hint, color = ThemeColors.color("textTertiary", colorService))
                }
            },
            leadingIcon = {
                Icon(
                    Icons.Default.Search,
                    contentDescription = null,
                    tint = Color((colorService as ColorRepository).getColor("textTertiary", if (dark) "dark" else null))
                )
            },
            trailingIcon = {
                if (query.isNotEmpty()) {
                    // Clears through the same callback as typing, so the caller's handler sees an
                    // ordinary empty query.
                    IconButton(onClick = { onQueryChanged("") }) {
                        Icon(
                            Icons.Default.Close,
                            contentDescription = null,
                            tint = ThemeColors.color("textTertiary", colorService)
                        )
                    }
                }
            },
            singleLine = true,
            colors = colors,
        )
    }

    /**
     * Nulls sort first: identical references, including two nulls, give 0, a lone null first gives
     * -1 and a lone null second gives 1; otherwise the first value's compareTo decides.
     */
    fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
        if (first === second) return 0
        if (first == null) return -1
        if (second == null) return 1
        return first.compareTo(second)
    }

    // roundedRectCorners: same corner radius on all four corners
    fun roundedRectCorners(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: CornerRadius): RoundRect {
        // The given x and y are reused on all four corners, so an elliptical radius such as (8, 4)
        // stays elliptical on every corner.
        val radius = CornerRadius(cornerRadius.x, cornerRadius.y)
        return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
    }

    // True when every corner uses the same circular radius
    fun `hasUniformCorners`(rect: RoundRect): Boolean {
        // x and y are compared by raw bits, so 0.0 and -0.0 count as different, while two NaN
        // values with the same bits count as equal.
        val rCorner = rect.topLeftCornerRadius
        return rCorner.x.toRawBits() == rCorner.y.toRawBits() &&
            rCorner == rect.topRightCornerRadius &&
                rCorner == rect.bottomRightCornerRadius &&
                rCorner == rect.bottomLeftCornerRadius
    }

    /**
     * The match test compares only the density value, not fontScale, so a font scale change alone
     * still reuses a cached instance; the font resolver must be the very same object.
     */
    fun getCachedLayout(
        cached: MinLinesConstrainer?,
        layoutDirection: LayoutDirection,
        style: TextStyle,
        density: Density,
        fontFamilyResolver: FontFamily.Resolver,
    ): MinLinesConstrainer {
// Reuse if matches current inputs; otherwise fall back to the last shared instance or create a new one.
        if (cached != null &&
            layoutDirection == cached.layoutDirection &&
            resolveDefaults(style, layoutDirection) == cached.inputTextStyle &&
            density.density == cached.density.density &&
            fontFamilyResolver === cached.fontFamilyResolver
        ) {
            return cached
        }
        // The shared last instance is the library's own (private): from() falls back to it under the
        // same checks, or replaces it with a new instance, which the checks below then match.
        val last = MinLinesConstrainer.from(cached, layoutDirection, style, density, fontFamilyResolver)
        if (last != null &&
            layoutDirection == last.layoutDirection &&
            resolveDefaults(style, layoutDirection) == last.inputTextStyle &&
            density.density == last.density.density &&
            fontFamilyResolver === last.fontFamilyResolver
        ) {
            return last
        }
        // Reached when from() gives null or a non-matching instance; the style is resolved for the
        // direction and the density is rebuilt from both its density and fontScale values.
        return MinLinesConstrainer(
            layoutDirection,
            resolveDefaults(style, layoutDirection),
            Density(density.density, density.fontScale),
            fontFamilyResolver
        )
    }
}
