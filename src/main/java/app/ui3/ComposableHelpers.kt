/*
 * Compose helpers that build the app's content lists, a consent category header and reusable
 * modifiers. The modifier extensions turn view-model descriptions into backgrounds and click
 * handling. The list builders add a test tag and full size, then append the caller's modifier
 * last. The consent header scopes a padded bring-into-view spec to its description text.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.consent3.ConsentCategory
import app.imaging.ScreenWidthCentering
import kotlin.math.min
import lazylist.ContentListScope
import lazylist.ContentListState
import bridge.LocalRouteEntry
import bridge.colorResource
import resolve.ResolveColor
import resolve.ResolverSetup
import screens.TitledScreen
import scroll.PaddedBringIntoViewSpec
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity
import app.consent.ui.ConsentElevation
import app.consent.ui.ConsentTypography
import ui.layout.colorModifier
import viewmodels.BackgroundGradient
import viewmodels.BackgroundSolid
import viewmodels.ItemClickHandler
import viewmodels.Modifiable
import viewmodels.Presentable

var sharedInstance: ImageVector? = null

@Composable
fun ContentListColumn(
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // The test tag, default centering style and full size come first, so the caller's modifier
    // follows them in the chain.
    Column(
        Modifier
            .testTag("contentList")
            .withDefaultStyle()
            .fillMaxSize()
            .then(modifier)
    ) {
        content()
    }
}

/**
 * Lazy content list whose content is centered within at most 720dp of the screen width.
 */
@Composable
fun ContentListWithState(
    modifier: Modifier,
    state: ContentListState,
    content: ContentListScope.() -> Unit
) {
    val modif = Modifier
        .testTag("contentList")
        .fillMaxSize()
        .then(modifier)
    val conf = LocalConfiguration.current
    // Padding is half the width beyond 720dp. On a 1000dp screen, (1000 - 720) / 2 gives 140dp per
    // side. On a 400dp screen, min returns 400 and the padding is 0dp. Integer division drops odd
    // remainders, so a 721dp screen also gets 0dp.
    LazyColumnWithState(
        modifier = modif,
        state = state,
        contentPadding = PaddingValues(
            // Screens wider than 720dp get equal padding on both sides.
            horizontal = ((conf.screenWidthDp - min(conf.screenWidthDp, 720)) / 2).dp
        ),
        content = { content() }
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConsentCategoryHeader(
    modifier: Modifier,
    uiConsentCategory: ConsentCategory,
    focusRequester: FocusRequester?
) {
    val colorScheme = ConsentTypography.current
    val typography = ConsentElevation.current

    Column(modifier = modifier) {
        Text(
            modifier = Modifier.padding(bottom = 8.dp),
            text = uiConsentCategory.heading,
            color = colorScheme.primary,
            style = typography.mobile.title
        )

        SmallVerticalSpacer()

        // Custom scrolling behaviour for the focusable description text.
        val offset = with(LocalDensity.current) { 20.toDp() }
        val parentFraction = 0.03f
        val childFraction = 0f
        // The 20 is a pixel count converted to dp. remember keeps a single spec instance across
        // recompositions of this header.
        val bringIntoViewSpec = remember(parentFraction, childFraction) {
            PaddedBringIntoViewSpec(offset)
        }
        // Only the HtmlText below sees this spec. When its text is brought into view, for example
        // on focus, the padded behaviour applies, while the heading keeps the default behaviour.
        CompositionLocalProvider(LocalBringIntoViewSpec provides bringIntoViewSpec) {
            HtmlText(
                modifier = Modifier.padding(vertical = 8.dp),
                text = uiConsentCategory.description,
                color = colorScheme.primary,
                linkColor = colorScheme.secondary,
                innerMarkerColor = colorScheme.tertiary,
                style = typography.mobile.body,
                focusRequester = focusRequester
            )
        }
    }
}

/**
 * Applies background to [Modifier] based on [Presentable].
 */
@Composable
fun Modifier.withBackground(
    p: Presentable?
): Modifier {
    val context = LocalRouteEntry.current
    var m = this
    // A null Presentable, or one that is neither solid nor gradient, leaves the modifier
    // unchanged.
    when (p) {
        is BackgroundSolid -> {
            m = m.background(colorResource(context, p.color), RectangleShape)
        }
        is BackgroundGradient -> {
            // Each stop becomes a position-to-color pair with the stop's alpha applied, which is
            // the color-stop form that the Brush gradient factories take.
            val gradients: List<Pair<Float, Color>> = p.gradient.colorStops.map {
                Pair(
                    it.position,
                    colorResource(context, it.colorName).copy(
                        it.alpha
                    )
                )
            }
            // When there are no stops, no background is applied at all.
            if (gradients.isNotEmpty()) {
                val gradientBrush = if (p.gradient.degrees == 90) {
                    // 90 degrees is horizontal.
                    Brush.horizontalGradient(*gradients.toTypedArray())
                } else {
                    // Any other angle is drawn vertically.
                    Brush.verticalGradient(*gradients.toTypedArray())
                }
                m = m.background(
                    brush = gradientBrush, shape = RectangleShape
                )
            }
        }
    }
    return m
}

/**
 * Applies Clickable effect to [Modifier] based on [Modifiable].
 */
@Composable
fun Modifier.clickableItem(
    item: Modifiable,
    c: Modifier = Modifier,
    onClick: ItemClickHandler? = null
): Modifier {
    // composed defers building the click and color modifiers until the modifier is used in
    // composition. The extra modifier c is appended after that block.
    return this.composed {
        val action = item.action
        // Clicking is enabled only when the item has both an action and an interaction type. If
        // onClick is null, the item is still clickable but a click does nothing.
        val cm = if (action != null && item.interactionType != null) {
            this.clickable { onClick?.onClick(action) }
        } else {
            this
        }
        // The color modifier is applied after clickable. Items without one keep the plain or
        // clickable modifier.
        item.colorModifier?.let { colorModifier ->
            cm.colorModifier(colorModifier)
        } ?: cm
    }.then(c)
}

@Composable
fun ProvidableCompositionLocal<ResolveColor>.resolveLocal(): ResolveColor {
    // ResolverSetup runs in the composition before the local is read.
    ResolverSetup()
    return this.current
}

fun openTitledActivity(context: Context, d: TitledScreen) {
    val intent = Intent(context, BackBtnWithTitleActivity::class.java)
    // The target activity receives only the screen's name, under the "fragment" extra key.
    intent.putExtra("fragment", d.name)
    context.startActivity(intent)
}

fun Modifier.withDefaultStyle(): Modifier {
    // All of the styling comes from the factory that ScreenWidthCentering supplies.
    return this.composed(factory = ScreenWidthCentering.modifierFactory)
}
