/*
 * Renders a Scroll model as a scrolling row or column of child screens, with spacers taken from
 * its content padding. It also adds pager position helpers, a log shortcut and a check-mark vector
 * icon that is built lazily and cached. The TextView helpers build precomputed-text parameters,
 * and on releases before P they fall back to copying paint, break and hyphenation settings and
 * choosing a direction heuristic. Other helpers set the baseline distances and line height through
 * padding or line spacing. The last pair wraps and unwraps selection action-mode callbacks through
 * TextViewCompat.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import android.icu.text.DecimalFormatSymbols
import android.os.Build
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.gestures.Orientation as ScrollOrientation
import androidx.compose.foundation.pager.PagerState
import androidx.core.text.PrecomputedTextCompat
import androidx.core.util.Preconditions
import androidx.core.widget.TextViewCompat
import modifiers.clickableItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import app.log.LogSink
import viewmodels.Orientation
import viewmodels.Scroll

/**
 * Lays out the items of [scroll] in a scrollable row or column, depending on its orientation.
 */
@Composable
fun FlexLayout(scroll: Scroll, modifier: Modifier) {
    // One scroll state is remembered across recompositions and serves whichever branch is active.
    val scrollState = rememberScrollState()
    // The screen height in dp later caps the column, so it scrolls instead of growing past the
    // screen.
    val h = LocalConfiguration.current.screenHeightDp.toFloat()
    val cp = scroll.contentPadding

    if (scroll.orientation == Orientation.HORIZONTAL) {
        Row(
            modifier = Modifier.clickableItem(scroll, modifier, null).horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The row adds padding only at its two ends. Unlike the column, it has no per-item
            // spacers.
            Spacer(Modifier.size(cp.start))

                scroll.items.forEach {
                    val mod = it.getModifier()
                    var m: Modifier = Modifier
                    if (mod?.enforcedTheme != null)
                        // Items with an enforced theme share the leftover main-axis space by
                        // weight. When fillWidth.wrap is true the item takes its share without
                        // being forced to fill it.
                        m = m.weight(1f, mod.fillWidth?.wrap != true)
                    if (it.getModifier()?.fillWidth != null)
                        m = m.fillMaxWidth()
                    ViewModelScreen(it, m)
                }

            Spacer(Modifier.size(cp.end))
        }
    } else
        Column(
            modifier = Modifier.clickableItem(scroll, modifier, null).heightIn(max = h.dp)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.size(cp.start))

                scroll.items.forEach {
                    // Each column item is wrapped in itemBefore and itemAfter spacers, so two
                    // items produce four inner spacers.
                    Spacer(Modifier.height(cp.itemBefore))
                    val mod = it.getModifier()
                    var m: Modifier = Modifier
                    if (mod?.enforcedTheme != null)
                        m = m.weight(1f, mod.fillWidth?.wrap != true)
                    if (it.getModifier()?.fillWidth != null)
                        m = m.fillMaxWidth()
                    ViewModelScreen(it, m)
                    Spacer(Modifier.height(cp.itemAfter))
                }

            Spacer(Modifier.size(cp.end))
        }
}

/**
 * Picks the x or y component to match the pager's scroll axis.
 */
fun PagerState.mainAxisLength(): Float = if (layoutInfo.orientation == ScrollOrientation.Horizontal)
    upDownDifference.x else upDownDifference.y

/**
 * Returns true when the chosen length is not positive, including NaN. Example: with itemLength 100
 * on the non-gesture path, the length is -100, so the result is true.
 */
fun PagerState.isAtStart(itemLength: Float): Boolean {
    val length = if (isNotGestureAction()) -itemLength else mainAxisLength()
    return !(length > 0.0f)
}

fun LogSink.setName(message: String) {
    e("n", message, null);
}

/**
 * Shared by every IconStyleLight receiver: the first access builds the vector and later ones reuse
 * it.
 */
private var checkIconCache: ImageVector? = null

/**
 * The check mark is a closed outline in a 16 by 16 viewport, drawn by filling it rather than by
 * stroking a line.
 */
val IconStyleLight.CheckIcon: ImageVector
    get() = checkIconCache ?: ImageVector.Builder(
        name = "CheckRegular",
        defaultWidth = 16.dp,
        defaultHeight = 16.dp,
        viewportWidth = 16f,
        viewportHeight = 16f
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                moveTo(15.343f, 4.364f)
                lineTo(7.185f, 12.042f)
                curveTo(6.8f, 12.404f, 6.2f, 12.404f, 5.815f, 12.042f)
                lineTo(0.657f, 7.188f)
                lineTo(1.343f, 6.459f)
                lineTo(6.5f, 11.313f)
                lineTo(14.657f, 3.636f)
                lineTo(15.343f, 4.364f)
                close()
            }.nodes,
            pathFillType = PathFillType.EvenOdd,
            fill = SolidColor(Color.Black),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 1f,
            strokeLineJoin = StrokeJoin.Bevel,
            strokeLineMiter = 1f
        )
    }.build().also { checkIconCache = it }

/**
 * On P and later the view's own metrics params are used directly. Older releases rebuild the
 * params from a copy of the paint, the break strategy, the hyphenation frequency and a direction
 * heuristic.
 */
fun createTextLayoutBuilder(view: TextView): PrecomputedTextCompat.Params {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return PrecomputedTextCompat.Params(view.textMetricsParams)
    }
    // A new TextPaint is copied from the view's paint, so the params hold their own paint object.
    val textPaint = TextPaint(view.paint)
    var textDir: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR
    val hyphenationFrequency = view.getHyphenationFrequency()
    val breakStrategy = view.getBreakStrategy()
    val isPassword = view.transformationMethod is PasswordTransformationMethod
    // Password text is forced left-to-right whatever the locale or view settings.
    if (isPassword) {
        textDir = TextDirectionHeuristics.LTR
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && view
            .inputType and EditorInfo.TYPE_MASK_CLASS == EditorInfo.TYPE_CLASS_PHONE
    ) {
        // Phone numbers follow the direction of the locale's digits.
        val defaultLocale = view.textLocale
        val digitStrings = DecimalFormatSymbols.getInstance(defaultLocale).digitStrings
        val digitDir = Character.getDirectionality(digitStrings[0].codePointAt(0))
        textDir = if (digitDir == Character.DIRECTIONALITY_RIGHT_TO_LEFT || digitDir == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
        )
            TextDirectionHeuristics.RTL
        else
            TextDirectionHeuristics.LTR
    } else {
        // Explicit text directions map to their heuristics, and FIRST_STRONG_LTR keeps the
        // default. Any other value picks FIRSTSTRONG_RTL for an RTL layout and otherwise keeps
        // FIRSTSTRONG_LTR.
        val rtlUseLocale = view.getLayoutDirection() == View
            .LAYOUT_DIRECTION_RTL
        when (view.getTextDirection()) {
            View.TEXT_DIRECTION_ANY_RTL -> textDir = TextDirectionHeuristics.ANYRTL_LTR
            View.TEXT_DIRECTION_LTR -> textDir = TextDirectionHeuristics.LTR
            View.TEXT_DIRECTION_RTL -> textDir = TextDirectionHeuristics.RTL
            View.TEXT_DIRECTION_LOCALE -> textDir = TextDirectionHeuristics.LOCALE
            View.TEXT_DIRECTION_FIRST_STRONG_LTR -> {
            }
            View.TEXT_DIRECTION_FIRST_STRONG_RTL -> textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
            else -> if (rtlUseLocale)
                textDir = TextDirectionHeuristics.FIRSTSTRONG_RTL
        }
    }
    return PrecomputedTextCompat.Params.Builder(textPaint).setTextDirection(textDir).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
}

/** Set the height, in pixels, of the top of text to the specified value. */
fun TextView.setFirstBaselineToTopHeight(distance: Int) {
    // A negative distance throws IllegalArgumentException.
    Preconditions.checkArgumentNonnegative(distance)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        firstBaselineToTopHeight = distance
    } else {
        val fontMetrics = paint.fontMetricsInt
        // With font padding the top metric is used, otherwise the ascent. Both are negative, so
        // adding one to the distance leaves the needed padding. Example: top -20 and distance 30
        // give top padding 10; a distance of 20 or less leaves the padding unchanged.
        val fontMetricsTop = if (includeFontPadding) fontMetrics.top else fontMetrics.ascent

        if (distance > Math.abs(fontMetricsTop)) {
            setPadding(paddingLeft, distance + fontMetricsTop, paddingRight, paddingBottom)
        }
    }
}

/**
 * Set the distance, in pixels, between the bottom of the text and the baseline of the last
 * line.
 */
fun TextView.setLastBaselineToBottomHeight(distance: Int) {
    // Applied on every release, using only padding. Example: bottom metric 5 and distance 12 give
    // bottom padding 7.
    Preconditions.checkArgumentNonnegative(distance)
    val fontMetrics = paint.fontMetricsInt
    val fontMetricsBottom = if (includeFontPadding) fontMetrics.bottom else fontMetrics.descent
    if (distance > Math.abs(fontMetricsBottom)) {
        setPadding(paddingLeft, paddingTop, paddingRight, distance - fontMetricsBottom)
    }
}

/**
 * Set the line height, in pixels, by adding the difference to the font height as line spacing.
 */
fun TextView.setLineHeightCompat(lineHeight: Int) {
    Preconditions.checkArgumentNonnegative(lineHeight)
    // Passing null returns the font's recommended line spacing as an int. Example: fontHeight 20
    // and lineHeight 24 add 4 pixels with multiplier 1.
    val fontHeight = paint.getFontMetricsInt(null)
    val addedHeight = lineHeight - fontHeight
    if (lineHeight != fontHeight) {
        setLineSpacing(addedHeight.toFloat(), 1f)
    }
}

/**
 * Returns the callback held by TextViewCompat's wrapper, or the receiver itself, including null.
 */
fun ActionMode.Callback?.unwrapCallback(): ActionMode.Callback? = TextViewCompat.unwrapCustomSelectionActionModeCallback(this)

/**
 * Wraps only on SDK 27 and below with a non-null callback. Otherwise the receiver is returned as
 * is, so unwrapCallback can reverse the result either way.
 */
fun ActionMode.Callback?.wrapCallback(view: TextView): ActionMode.Callback? {
    val sdk = Build.VERSION.SDK_INT
    return if (sdk > 27 || this == null)
        this else TextViewCompat.wrapCustomSelectionActionModeCallback(view, this)
}
