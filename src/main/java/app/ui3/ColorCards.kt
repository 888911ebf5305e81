/*
 * Lays out a full-screen message and provides small numeric and hex helpers. MessageScreen takes
 * an explicit Composer plus change and default bitmasks. It records which arguments changed, fills
 * in defaults for omitted ones, and then emits one column layout node. That node holds an optional
 * tinted icon, a title, an optional subtitle and up to two ActionButtons, with colors looked up by
 * name through colorService. Its restart scope calls it again with the resolved values. The
 * remaining functions pack two Floats into one Long and interpolate or test such pairs, check for
 * a hyphen, write bytes as hex characters, and wrap a Coil SubcomposeAsyncImage with fixed fit and
 * centering.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui3

import android.content.Context
import app.colormap.ColorProvider as ColorService
import androidx.compose.foundation.Image
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.Text
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import app.theme2.currentColors
import coil3.SingletonImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageScope
import coil3.request.ImageRequest

@JvmField
var previewLoader: ImageVector? = null

/**
 * Needs an explicit Composer and three bitmasks: changed and changed1 carry what the caller knows
 * about the arguments, and each set bit in defaults marks an omitted argument (4 modifier, 8
 * subtitle, 0x40 iconTint, 0x80 primaryText, 0x100 onPrimaryClick, 0x200 secondaryText, 0x400
 * onSecondaryClick, 0x800 scrollable). In dirty each argument owns a 3-bit slot starting at bit 1;
 * the slot's lowest bit means unchanged, the next bit means changed, and both bits are set for a
 * defaulted argument.
 */
fun MessageScreen(
    colorService: ColorService,
    title: String,
    modifier: Modifier?,
    subtitle: String?,
    iconRes: Int?,
    iconTint: String?,
    primaryText: String?,
    onPrimaryClick: (() -> Unit)?,
    secondaryText: String?,
    onSecondaryClick: (() -> Unit)?,
    scrollable: Boolean,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composerImpl = composer
    // Opened here and closed by endRestartGroup after whichever branch runs; the groups opened in
    // between must stay balanced or the composer's slot table goes out of step.
    composerImpl.startRestartGroup(-220239596)
    // Slot 0 (values 2 or 4) records colorService; unlike most later slots it is compared even
    // when changed already carries bits for it.
    var dirty = (if (composerImpl.changed(colorService)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(title)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier: Modifier? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 256 else 128)
    }
    val subtitleDefault = defaults and 8
    var currentSubtitle: String? = subtitle
    if (subtitleDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(subtitle)) 2048 else 1024)
    }
    // The fifth slot gets both bits unconditionally, so it never keeps the body from being
    // skipped.
    dirty = dirty or 0x6000
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changed(iconRes)) 131072 else 65536)
    }
    var currentIconTint: String? = iconTint
    // A defaulted iconTint is not compared and is marked unchanged (524288); that slot is cleared
    // again below once the default is in place.
    dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.changed(iconTint)) 1048576 else 524288)
    val primaryTextDefault = defaults and 0x80
    var currentPrimaryText: String? = primaryText
    if (primaryTextDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.changed(primaryText)) 8388608 else 4194304)
    }
    val onPrimaryDefault = defaults and 0x100
    var currentOnPrimary: (() -> Unit)? = onPrimaryClick
    // onPrimaryClick and onSecondaryClick are compared by instance, so a new lambda on each call
    // counts as a change, and the caller's changed bits for them are not consulted.
    dirty = if (onPrimaryDefault != 0) {
        dirty or 0x6000000
    } else {
        dirty or (if (composerImpl.changedInstance(onPrimaryClick)) 67108864 else 33554432)
    }
    val secondaryTextDefault = defaults and 0x200
    if (secondaryTextDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.changed(secondaryText)) 536870912 else 268435456)
    }
    val onSecondaryDefault = defaults and 0x400
    // dirty1 continues the slots for onSecondaryClick (values 2, 4 or 6) and scrollable (0x30).
    var dirty1 = if (onSecondaryDefault != 0) {
        changed1 or 6
    } else {
        changed1 or (if (composerImpl.changedInstance(onSecondaryClick)) 4 else 2)
    }
    val scrollableDefault = defaults and 0x800
    var currentScrollable = scrollable
    if (scrollableDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.changed(scrollable)) 32 else 16)
    }
    val currentOnSecondary: (() -> Unit)?
    val currentSecondaryText: String?
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        // When skipped, the current values keep the passed arguments so the restart lambda hands
        // them on unchanged.
        currentOnSecondary = onSecondaryClick
        currentSecondaryText = secondaryText
    } else {
        composerImpl.startDefaults()
        // With bit 0 of changed set and composerImpl.defaultsInvalid false, defaults are not reapplied and the
        // arguments are used as passed.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
            }
            currentSecondaryText = secondaryText
            currentOnSecondary = onSecondaryClick
        } else {
            // On a fresh call or after defaults became invalid, each omitted argument gets its
            // default: fillMaxSize for modifier, null for texts and callbacks, "textPrimary" for
            // iconTint and true for scrollable.
            if (modifierDefault != 0) {
                currentModifier = Modifier.fillMaxSize()
            }
            if (subtitleDefault != 0) {
                currentSubtitle = null
            }
            if ((defaults and 0x40) != 0) {
                dirty = dirty and 0x380000.inv()
                currentIconTint = "textPrimary"
            }
            if (primaryTextDefault != 0) {
                currentPrimaryText = null
            }
            if (onPrimaryDefault != 0) {
                currentOnPrimary = null
            }
            currentSecondaryText = if (secondaryTextDefault != 0) null else secondaryText
            currentOnSecondary = if (onSecondaryDefault != 0) null else onSecondaryClick
            if (scrollableDefault != 0) {
                currentScrollable = true
            }
        }
        composerImpl.endDefaults()
        // currentModifier must be non-null here; a null modifier passed with bit 4 of defaults
        // clear throws NullPointerException. The background color comes from currentColors, not
        // from colorService.
        val background: Modifier = currentModifier!!.background(currentColors(composerImpl).surfacePrimary, RectangleShape)
        // The replace group around rememberScrollState drops the remembered scroll position when
        // scrollable turns false; when it turns true again, a new one starts at zero.
        composerImpl.startReplaceGroup(-1196834656)
        val empty: Modifier.Companion = Modifier
        val scroll: Modifier = if (currentScrollable) empty.verticalScroll((@Composable { rememberScrollState() } as (Composer, Int) -> ScrollState)(composerImpl, 0), true) else empty
        composerImpl.endReplaceGroup()
        // Order matters: the background sits outside the scroll and stays put, while the top
        // padding is inside it and scrolls with the content.
        val padded: Modifier =
            background.then(scroll).padding(top = (@Composable { dimensionResource(2131165809) } as (Composer, Int) -> Dp)(composerImpl, 0))
        val horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
        // Children are stacked from the top and each is centred horizontally.
        val measurePolicy: MeasurePolicy = (@Composable { columnMeasurePolicy(Arrangement.Top, horizontalAlignment) } as (Composer, Int) -> MeasurePolicy)(composerImpl, 0)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
        val materialized: Modifier = composerImpl.materialize(padded)
        val constructor: () -> ComposeUiNode = ComposeUiNode.Constructor
        // Creates the layout node on first insertion and reuses the existing one on recomposition;
        // the apply calls that follow update it in place.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.apply(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        composerImpl.apply(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        // The composite key hash is remembered so that it is sent to the node only when inserting
        // or when it differs from the stored value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) { composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash) }
        composerImpl.apply(materialized, ComposeUiNode.SetModifier)
        composerImpl.startReplaceGroup(1307036109)
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1307054356)
        // The icon and its group appear only when iconRes is non-null. SrcIn keeps the drawable's
        // shape and alpha but paints it in the tint, which is looked up by name through
        // colorService.
        if (iconRes != null) {
            val painter: Painter = (@Composable { painterResource(iconRes) } as (Composer, Int) -> Painter)(composerImpl, 0)
            // The Long from getColorLong is reinterpreted as Compose's packed color value, not
            // converted channel by channel.
            val tint: Long = colorService.getColorLong(currentIconTint, null)
            val colorFilter = ColorFilter.tint(Color(tint.toULong()), BlendMode.SrcIn)
            (@Composable { Image(
                painter, null, empty.size(80.dp).padding(bottom = 20.dp),
                colorFilter = colorFilter) } as (Composer, Int) -> Unit)(composerImpl, 0
            )
        }
        composerImpl.endReplaceGroup()
        // The title always uses the textPrimary color at 24 sp, whatever iconTint is.
        val titleSize = 24.sp
        (@Composable { Text(
            title, color = Color(colorService.getColorLong("textPrimary", null).toULong()), fontSize = titleSize,
            fontFamily = FontFamily(Font(2131296257))) } as (Composer, Int) -> Unit)(composerImpl,
            0
        )
        composerImpl.startReplaceGroup(1307075302)
        // The subtitle spans the full width with 40 dp on each side, 8 dp above and 32 dp below,
        // and is centred.
        if (currentSubtitle != null) {
            val wrapped: Modifier = Modifier.fillMaxWidth().wrapContentHeight()
            val horizontal = 40.0f
            val subtitleModifier: Modifier = wrapped.padding(horizontal.dp, 8.0f.dp, horizontal.dp, 32.0f.dp)
            val subtitleSize = 16.sp
            val subtitleFont: FontFamily = FontFamily(Font(2131296262))
            (@Composable { Text(
                currentSubtitle, subtitleModifier, Color(colorService.getColorLong("textSecondary", null).toULong()), subtitleSize,
                fontFamily = subtitleFont, textAlign = TextAlign.Center) } as (Composer, Int) -> Unit)(composerImpl,
                0
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1307093694)
        // A button is shown only when both its text and its callback are non-null; either one
        // alone shows nothing.
        if (currentPrimaryText != null && currentOnPrimary != null) {
            val buttonModifier: Modifier = empty.padding(bottom = 16.0f.dp)
            // The flags forward this call's change bits into ActionButton's slots. Shifting by 21
            // moves the primaryText slot (bits 22–24) to bits 1–3 and the onPrimaryClick slot
            // (bits 25–27) to bits 4–6. Shifting left by 15 moves the colorService slot from bits
            // 1–3 to bits 16–18, and 0x180000 fills the modifier slot with both bits. The final 24
            // sets bits 3 and 4 of the defaults mask, the positions of the two null arguments.
            val shifted = dirty shr 21
            ActionButtons.ActionButton(
                currentPrimaryText, currentOnPrimary, "surfacePrimary", null, null, colorService, buttonModifier,
                composerImpl,
                (shifted and 0x70) or ((shifted and 0xe) or 0x180000) or ((dirty shl 15) and 0x70000), 24
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(1307105037)
        if (currentSecondaryText != null && currentOnSecondary != null) {
            // Same forwarding for the second button: shifting right by 27 brings the secondaryText
            // slot (bits 28–30) to bits 1–3, and shifting dirty1 left by 3 moves
            // onSecondaryClick's slot to bits 4–6. The defaults mask is 0 because every argument
            // is passed.
            ActionButtons.ActionButton(
                currentSecondaryText, currentOnSecondary, "textPrimary", "background", "background", colorService,
                empty.padding(bottom = 16.0f.dp), composerImpl,
                ((dirty shr 27) and 0xe) or 0x180000 or ((dirty1 shl 3) and 0x70) or ((dirty shl 15) and 0x70000),
                0
            )
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
    // When a scope is returned, its lambda reruns MessageScreen with the resolved values and bit 0
    // of changed set, so defaults are not applied again on that rerun unless the composer marks
    // them invalid.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { c, _ -> MessageScreen(
            colorService, title, currentModifier, currentSubtitle, iconRes, currentIconTint, currentPrimaryText,
            currentOnPrimary, currentSecondaryText, currentOnSecondary, currentScrollable, c, changed or 1, changed1, defaults
        ) }
    }
}

/**
 * first fills the high 32 bits and second the low 32. The mask stops a negative bit pattern from
 * sign-extending: -1f is 0xBF800000, which toLong would widen to 0xFFFFFFFFBF800000 and so
 * overwrite first.
 */
fun packFloats(first: Float, second: Float): Long {
    val high: Long = first.toRawBits().toLong()
    return (high shl 32) or (second.toRawBits().toLong() and 0xFFFF_FFFF)
}

fun AsyncImageContent(request: ImageRequest, modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
    // Transform, alignment and content scale are fixed to Coil's default transform, centred and
    // fit; the content lambda runs inside the SubcomposeAsyncImage scope.
    val transform = AsyncImagePainter.DefaultTransform
    val alignment: Alignment = Alignment.Center
    val contentScale: ContentScale = ContentScale.Fit
    val imageLoader = SingletonImageLoader.get(composer.consume(LocalContext))
    // The image loads with the app's shared loader and is drawn by content once it has a state.
    (@Composable { SubcomposeAsyncImage(
        request, null, imageLoader, modifier, transform, alignment = alignment,
        contentScale = contentScale, content = { content.invoke(this, currentComposer, 0) }) } as (Composer, Int) -> Unit)(composer,
        0
    )
}

/**
 * Throws IllegalArgumentException naming the index and the character found when that character is
 * not '-'; an index outside text throws from the indexing before require is reached.
 */
fun checkHyphenAt(index: Int, text: String) {
    require(text[index] == '-') { "Expected '-' (hyphen) at index $index, but was '${text[index]}'" }
}

/**
 * Writes 2 × (msbByte − lsbByte) lowercase hex characters into charsNibbles from index zero,
 * covering byte positions lsbByte until msbByte counted from the most significant byte of bits.
 * For example, lsbByte 0 and msbByte 4 run i from 7 down to 4, giving the top four bytes as eight
 * characters; msbByte ≤ lsbByte writes nothing.
 */
fun writeEncoded(
    bits: Long,
    charsNibbles: ByteArray,
    zero: Int,
    lsbByte: Int,
    msbByte: Int
) {
    var offset = zero
    // bytes are written from the most significant one down, two hex digits each
    for (i in 7 - lsbByte downTo 8 - msbByte) {
        // i shl 3 turns the byte position into a bit shift, so i = 7 reads bits 56–63.
        val value: Int = bits.shr(i shl 3).and(0xFF).toInt()
        // The two hex characters are packed into one Int, with the high digit in bits 8–15, and
        // then split apart; 0xA7 becomes 'a' followed by '7'.
        val hex: Int = "0123456789abcdef".let { (it[value shr 4].code shl 8) or it[value and 0xF].code }
        charsNibbles[offset++] = (hex shr 8).toByte()
        charsNibbles[offset++] = hex.toByte()
    }
}

// true when neither packed float is infinite or NaN
fun isFloatSpecial(pair: Long): Boolean {
    // The mask keeps both 8-bit exponent fields, and the xor turns an all-ones exponent, which
    // infinity and NaN have, into a zero half. Subtracting 1 from each half sets that half's top
    // bit only if it was zero, and the return tests those two top bits. For 1.0f in the high half:
    // 0x3F800000 xor 0x7F800000 is 0x40000000, minus 1 is 0x3FFFFFFF, and the top bit stays clear.
    val sub: Long = ((pair and 0x7F8000007F800000) xor 0x7F8000007F800000) - 0x100000001
    return (sub and -0x7FFFFFFF80000000) == 0L
}

/**
 * fraction 0 returns start's values and 1 returns stop's; at 0.5 the pairs (0, 10) and (2, 20)
 * give (1, 15).
 */
fun lerpFloatPair(start: Long, stop: Long, fraction: Float): Long {
    val float: Float = lerp(Float.fromBits((start shr 32).toInt()), Float.fromBits((stop shr 32).toInt()), fraction)
    // Both halves are unpacked, combined with fraction by lerp and repacked in the packFloats
    // layout.
    val float1: Float = lerp(Float.fromBits((start and 0xFFFF_FFFF).toInt()), Float.fromBits((stop and 0xFFFF_FFFF).toInt()), fraction)
    val high: Long = float.toRawBits().toLong()
    return (high shl 32) or (float1.toRawBits().toLong() and 0xFFFF_FFFF)
}
