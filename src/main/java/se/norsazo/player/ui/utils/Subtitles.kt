/*
 * Styles a Media3 SubtitleView from a SubtitleConfig, which composables can read through a
 * composition local. styleSubtitleView overrides padding and text sizing only for the config
 * fields that are set. It then turns off the track's embedded styles and applies either the
 * config's caption style or a default of white text on the subtitle background color. A private
 * helper converts dp padding to whole pixels using the view's display metrics.
 */
package se.norsazo.player.ui.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.OptIn
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.SubtitleView
import se.norsazo.player.ui.R

/**
 * Defaults to null, so readers must handle the case where no config has been provided above them.
 */
val LocalSubtitleConfig = staticCompositionLocalOf<SubtitleConfig?> { null }

/**
 * Default caption style with the subtitle background color and the Undertext font.
 */
@OptIn(UnstableApi::class)
fun defaultCaptionStyle(context: Context): CaptionStyleCompat {
    return CaptionStyleCompat(
        Color.WHITE, // foregroundColor
        context.getColor(R.color.common_subtitle_background_color), // backgroundColor
        Color.TRANSPARENT, // windowColor
        CaptionStyleCompat.EDGE_TYPE_NONE, // edgeType
        Color.WHITE, // edgeColor
        ResourcesCompat.getFont(context, R.font.undertext_regular) ?: Typeface.DEFAULT // typeface
    )
}

@UnstableApi
fun SubtitleView.styleSubtitleView(
    context: Context,
    config: SubtitleConfig,
): SubtitleConfig {
    // An unset side keeps the view's current padding, so a config with only paddingBottom leaves
    // the top padding unchanged.
    val paddingTopPx = config.paddingTop?.value?.toPx(this) ?: paddingTop
    val paddingBottomPx = config.paddingBottom?.value?.toPx(this) ?: paddingBottom
    if (paddingTopPx != paddingTop || paddingBottomPx != paddingBottom) {
        setPadding(paddingLeft, paddingTopPx, paddingRight, paddingBottomPx)
    }

    config.scaledTextSizeFractional?.let {
        setFractionalTextSize(it)
    }

    config.bottomPaddingFraction?.let {
        setBottomPaddingFraction(it)
    }

    // This runs after the fractional size, so when both sizes are set the fixed sp size is the one
    // that applies.
    config.textSizeSp?.let {
        setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, it)
    }
    // Embedded styling is ignored so that the colors and font of the caption style set next take
    // effect.
    setApplyEmbeddedStyles(false)
    setStyle(config.captionStyle ?: defaultCaptionStyle(context))
    return config
}

/**
 * Truncates rather than rounds, so at density 2.0, 10.5 dp gives 21 px and 10.3 dp gives 20 px.
 */
private fun Float.toPx(view: SubtitleView): Int = this.run {
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        view.resources.displayMetrics
    ).toInt()
}
