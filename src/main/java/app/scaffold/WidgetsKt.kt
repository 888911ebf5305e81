/*
 * Composable building blocks for a consent screen: a scaffold that insets content for system bars,
 * the display cutout and size-class-dependent horizontal padding, a back button, logos, an intro
 * card, buttons and an expandable list of purposes. Colours and type come from the
 * LocalConsentColors and LocalConsentTypography composition locals, so the widgets follow whatever
 * an enclosing provider sets. The window size class passes from the caller, or from
 * ConsentScaffold's default, down through PurposeList and PurposeItem to pick text styles. Each
 * purpose keeps its own expanded flag, which the header flips and the item reads to show details.
 * Switch taps only report the purpose to onAction, so the caller must supply updated Purpose
 * values for the view to change.
 */
package app.scaffold

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import app.adaptive.bodyTextStyle
import app.adaptive.horizontalPadding
import app.adaptive.titleTextStyle
import app.components.ConsentLayout
import app.controls.ConsentClickable
import app.controls.ConsentSwitch
import app.icons.ConsentIcons
import app.model.Purpose
import app.theme.CustomLogoSource
import app.theme.DefaultLogoSource
import app.theme.LocalConsentColors
import app.theme.LocalConsentTypography
import app.theme.LocalLogoSource
import app.window.currentWindowSizeClass

/** An icon button with a custom ripple, tinted with the text colour. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Read outside the provider and passed as the tint, so the arrow uses onBackground rather than
    // the IconButton's default content colour.
    val color = LocalConsentColors.current.onBackground
    // The ripple override covers only this button. RippleAlpha takes dragged, focused, hovered and
    // pressed alphas in that order, so pressing and dragging give 0.6, focus gives 0.4 and hover
    // gives 0.3.
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            rippleAlpha = RippleAlpha(0.6f, 0.4f, 0.3f, 0.6f),
        ),
    ) {
        // With a null contentDescription, the icon gives accessibility services no label of its
        // own.
        IconButton(onClick = onClick, modifier = modifier) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
                tint = color,
            )
        }
    }
}

/** A purpose with an expandable header, its description and its details. */
@Composable
fun PurposeItem(
    purpose: Purpose,
    windowSizeClass: WindowSizeClass,
    onAction: (Purpose) -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    Column(horizontalAlignment = Alignment.Start) {
        // rememberSaveable keeps the expanded flag across configuration changes and saved-state
        // restoration, and it starts collapsed.
        val expanded = rememberSaveable { mutableStateOf(false) }
        val widthSizeClass = windowSizeClass.widthSizeClass
        // The MutableState itself is passed, not its value, so the header's click handler can flip
        // it and this Column recomposes.
        PurposeHeader(expanded, purpose, titleTextStyle(widthSizeClass), onAction)
        // The description shows whether or not the item is expanded. Only PurposeDetails is gated
        // by the flag.
        Text(
            text = purpose.description,
            modifier = Modifier.padding(start = 24.dp, end = 72.dp),
            style = bodyTextStyle(widthSizeClass),
        )
        // Inside a Column this resolves to the ColumnScope overload, which by default fades and
        // expands the details vertically.
        AnimatedVisibility(visible = expanded.value) {
            PurposeDetails(purpose, windowSizeClass)
        }
    }
}

/**
 * The header row of a purpose: a chevron that rotates with [expanded], the title, and
 * either a switch with an on/off label or the purpose's status text.
 */
@Composable
fun PurposeHeader(
    expanded: MutableState<Boolean>,
    purpose: Purpose,
    titleStyle: TextStyle,
    onAction: (Purpose) -> Unit,
) {
    val colors = LocalConsentColors.current
    val typography = LocalConsentTypography.current
    Row(
        modifier = Modifier.heightIn(min = 36.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Expanded targets 0 degrees and collapsed targets -90, so collapsing turns the chevron a
        // quarter turn counter-clockwise, animated between the two.
        val rotation by animateFloatAsState(targetValue = if (expanded.value) 0f else -90f)
        val interactionSource = remember { MutableInteractionSource() }
        // clip comes before clickable, so the ripple is bounded by the 4dp rounded corners. The
        // end padding comes after it, so the 4dp gap is part of the tappable area.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = { expanded.value = !expanded.value },
                )
                .padding(end = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = rememberVectorPainter(ConsentIcons.chevron),
                contentDescription = null,
                modifier = Modifier.size(16.dp).rotate(rotation),
                tint = colors.accent,
            )
            Text(
                text = purpose.title,
                color = colors.accent,
                style = titleStyle,
            )
        }
        // In a RowScope the weighted spacer takes all leftover width, which pushes the label and
        // switch, or the status, to the row's end.
        Spacer(Modifier.weight(1f))
        if (purpose.isToggleable) {
            // The label is chosen from isEnabled, so it changes only when a new Purpose arrives.
            Text(
                text = if (purpose.isEnabled) "P\u00c5" else "AV",
                style = typography.typography.bodyLarge,
            )
            Spacer(Modifier.width(8.dp))
            // The toggle callback does not change isEnabled here; it hands the purpose to
            // onAction. The last lambda maps focus to primary when focused and to surface
            // otherwise.
            ConsentSwitch(
                purpose.isEnabled,
                { onAction(purpose) },
                FocusRequester(),
                false,
                null,
                { focused: Boolean -> if (focused) colors.primary else colors.surface },
            )
        } else {
            // Copying status into a local lets the null check smart-cast it to a non-null String.
            val status = purpose.status
            if (status != null) {
                // A non-toggleable purpose with a null status shows nothing after the spacer.
                Text(
                    text = status,
                    style = typography.typography.titleSmall,
                )
            }
        }
    }
}

/** All purposes, separated by dividers. */
@Composable
fun PurposeList(
    list: ArrayList<Purpose>,
    windowSizeClass: WindowSizeClass,
    onAction: (Purpose) -> Unit,
) {
    // Dividers go only between items. For three purposes, indices 0 and 1 get one and index 2 does
    // not. An empty list has lastIndex -1 and renders nothing.
    val lastIndex = list.lastIndex
    list.forEachIndexed { index, purpose ->
        PurposeItem(purpose, windowSizeClass, onAction)
        if (index != lastIndex) {
            // The top padding puts 8dp between the previous item's content and the line.
            HorizontalDivider(
                modifier = Modifier.padding(top = 8.dp),
                thickness = 1.2.dp,
                color = LocalConsentColors.current.divider,
            )
        }
    }
}

/** A card with a heading and a description; the gap widens when neither dimension is compact. */
@Composable
fun ConsentIntro(
    windowSizeClass: WindowSizeClass,
    heading: String,
    description: String,
) {
    val colors = LocalConsentColors.current
    // background is applied before padding, so the card colour also fills the 24/16/24/24 padding
    // around the text.
    Column(
        modifier = Modifier
            .background(colors.cardBackground, RoundedCornerShape(4.dp))
            .fillMaxWidth()
            .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        val widthSizeClass = windowSizeClass.widthSizeClass
        Text(
            text = heading,
            color = colors.onBackground,
            style = titleTextStyle(widthSizeClass),
        )
        // Both dimensions must be non-compact for the wider gap. Medium width with Expanded height
        // gives 8dp, while Compact width, or any width with Compact height such as a phone in
        // landscape, gives 4dp.
        val spacing = if (widthSizeClass != WindowWidthSizeClass.Compact &&
            windowSizeClass.heightSizeClass != WindowHeightSizeClass.Compact
        ) 8.dp else 4.dp
        Spacer(Modifier.height(spacing))
        Text(
            text = description,
            color = colors.onBackground,
            style = bodyTextStyle(widthSizeClass),
        )
    }
}

/** A clickable surface with a text and an optional second line. */
@Composable
fun ConsentButton(
    modifier: Modifier = Modifier,
    text: String,
    subtext: String? = null,
    textStyle: TextStyle = LocalConsentTypography.current.typography.headlineSmall,
    containerColor: Color = LocalConsentColors.current.surface,
    contentColor: Color = LocalConsentColors.current.onSurface,
    onClick: () -> Unit,
) {
    // The focus lambda returns contentColor when focused and containerColor otherwise.
    ConsentClickable(
        onClick,
        modifier,
        false,
        null,
        { focused: Boolean -> if (focused) contentColor else containerColor },
        {
            Column {
                // The optional second line uses the same textStyle as the first, so the two lines
                // differ only in text.
                Text(text = text, style = textStyle)
                if (subtext != null) {
                    Text(text = subtext, style = textStyle)
                }
            }
        },
    )
}

/** The built-in logo, tinted with [tint]. */
@Composable
fun DefaultLogo(
    modifier: Modifier,
    tint: Color,
) {
    // ContentScale.Fit scales the vector to fit within the modifier's bounds while keeping its
    // aspect ratio.
    Image(
        painter = rememberVectorPainter(ConsentIcons.logo),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(tint),
    )
}

/** The full-size screen layout with system-bar, display-cutout and horizontal insets. */
@Composable
fun ConsentScaffold(
    scrollState: ScrollState = rememberScrollState(),
    windowSizeClass: WindowSizeClass = currentWindowSizeClass(),
    insets: WindowInsets = WindowInsets(
        left = horizontalPadding(windowSizeClass),
        right = horizontalPadding(windowSizeClass),
    ),
    showBackButton: Boolean,
    onBack: () -> Unit,
    header: @Composable () -> Unit = {
        if (showBackButton) {
            // Kotlin evaluates defaults in order, so this default header sees the resolved insets
            // and showBackButton. A caller that supplies its own header replaces it, and onBack is
            // then no longer invoked from here.
            BackButton(Modifier.windowInsetsPadding(insets), onBack)
        }
    },
    content: @Composable (PaddingValues) -> Unit,
) {
    val colors = LocalConsentColors.current
    // union takes the larger inset on each side. For example, a 0dp system-bar left inset, 24dp of
    // horizontal padding and a 32dp cutout on the left give a 32dp left inset.
    val contentInsets = WindowInsets.systemBars
        .union(insets)
        .union(WindowInsets.displayCutout.only(WindowInsetsSides.Horizontal))
    // The header is wrapped in a full-width Column painted with the background colour, so the
    // header strip is opaque across the screen.
    ConsentLayout(
        Modifier.fillMaxSize(),
        {
            // header() is called inside this Column, so several header composables stack
            // vertically.
            Column(Modifier.fillMaxWidth().background(colors.background)) {
                header()
            }
        },
        null,
        null,
        null,
        0,
        colors.background,
        colors.onBackground,
        contentInsets,
        0.3f,
        0f,
        true,
        content,
    )
}

/** A rounded button whose container colour follows its focus. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    val colors = LocalConsentColors.current
    val typography = LocalConsentTypography.current
    // Tracks focus to switch the container colour.
    var isFocused by remember { mutableStateOf(false) }
    // The caller's modifier is applied first, then the 32dp minimum height and the focus listener
    // that drives isFocused.
    Button(
        onClick = onClick,
        modifier = modifier
            .heightIn(min = 32.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = RoundedCornerShape(32.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (isFocused) colors.primary else colors.surface,
            contentColor = colors.onSurface,
        ),
    ) {
        // The button label uses the headlineSmall style from the consent typography.
        Text(text = text, style = typography.typography.headlineSmall)
    }
}

/** The logo from [LocalLogoSource], tinted with the logo colour. */
@Composable
fun Logo(modifier: Modifier) {
    val tint = LocalConsentColors.current.logoTint
    // Both branches draw with ColorFilter.tint, whose default SrcIn blend replaces the painter's
    // colours with logoTint and keeps its alpha, so a custom logo is recoloured too. A source of
    // any other type draws nothing.
    when (val logo = LocalLogoSource.current) {
        is DefaultLogoSource -> DefaultLogo(modifier, tint)
        is CustomLogoSource -> Image(
            painter = logo.painter,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(tint),
        )
    }
}
