package app.ui3

import android.content.Context
import app.colors.ColorService
import app.screens.MessageScreenRestart
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import ui.layout.t2_2

@JvmField
var previewLoader: L0.f_2? = null

/**
 * Bits of defaults mark arguments to replace: 0x4 modifier, 0x8 subtitle, 0x40 iconTint, 0x80
 * primaryText, 0x100 onPrimaryClick, 0x200 secondaryText, 0x400 onSecondaryClick, 0x800
 * scrollable.
 */
fun MessageScreen(
    colorService: ColorService,
    title: String,
    modifier: y0.p_2?,
    subtitle: String?,
    iconRes: Int?,
    iconTint: String?,
    primaryText: String?,
    onPrimaryClick: (() -> Unit)?,
    secondaryText: String?,
    onSecondaryClick: (() -> Unit)?,
    scrollable: Boolean,
    composer: k0.m_2,
    changed: Int,
    changed1: Int,
    defaults: Int
) {
    val composerImpl = composer as k0.r_2
    composerImpl.Z(-220239596)
    var dirty = (if (composerImpl.f(colorService)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(title)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var currentModifier: y0.p_2? = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 256 else 128)
    }
    val subtitleDefault = defaults and 8
    var currentSubtitle: String? = subtitle
    if (subtitleDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(subtitle)) 2048 else 1024)
    }
    dirty = dirty or 0x6000
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.f(iconRes)) 131072 else 65536)
    }
    var currentIconTint: String? = iconTint
    dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.f(iconTint)) 1048576 else 524288)
    val primaryTextDefault = defaults and 0x80
    var currentPrimaryText: String? = primaryText
    if (primaryTextDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composerImpl.f(primaryText)) 8388608 else 4194304)
    }
    val onPrimaryDefault = defaults and 0x100
    var currentOnPrimary: (() -> Unit)? = onPrimaryClick
    dirty = if (onPrimaryDefault != 0) {
        dirty or 0x6000000
    } else {
        dirty or (if (composerImpl.h(onPrimaryClick)) 67108864 else 33554432)
    }
    val secondaryTextDefault = defaults and 0x200
    if (secondaryTextDefault != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composerImpl.f(secondaryText)) 536870912 else 268435456)
    }
    val onSecondaryDefault = defaults and 0x400
    var dirty1 = if (onSecondaryDefault != 0) {
        changed1 or 6
    } else {
        changed1 or (if (composerImpl.h(onSecondaryClick)) 4 else 2)
    }
    val scrollableDefault = defaults and 0x800
    var currentScrollable = scrollable
    if (scrollableDefault != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composerImpl.g(scrollable)) 32 else 16)
    }
    val currentOnSecondary: (() -> Unit)?
    val currentSecondaryText: String?
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composerImpl.A()) {
        composerImpl.R()
        currentOnSecondary = onSecondaryClick
        currentSecondaryText = secondaryText
    } else {
        composerImpl.T()
        // With bit 0 of changed set and composerImpl.y() false, defaults are not reapplied and the
        // arguments are used as passed.
        if ((changed and 1) != 0 && !composerImpl.y()) {
            composerImpl.R()
            if ((defaults and 0x40) != 0) {
                // Clears the iconTint slot (0x380000) when its default is in use, so no caller
                // state is forwarded for that value.
                dirty = dirty and 0x380000.inv()
            }
            currentSecondaryText = secondaryText
            currentOnSecondary = onSecondaryClick
        } else {
            if (modifierDefault != 0) {
                currentModifier = G.O0_2.c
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
        composerImpl.q()
        val background: y0.p_2 = A.K_2.g(currentModifier, ge.i_2.d(composerImpl).b(), F0.B_2.b)
        // This X is closed by the p(false) after it; each X/p(false) pair around the conditional
        // blocks below stays matched whether or not the block runs.
        composerImpl.X(-1196834656)
        val empty: y0.m_2 = y0.m_2.b
        val scroll: y0.p_2 = if (currentScrollable) A.K_2.u(empty, A.K_2.t(composerImpl), true) else empty
        composerImpl.p(false)
        val padded: y0.p_2 =
            G.d_2.D(background.j(scroll), 0.0f, a.a_2.f(composerImpl, 2131165809), 0.0f, 0.0f, 13)
        val horizontalAlignment: y0.f_2 = y0.c_2.E
        val measurePolicy: G.D_2 = G.B_2.a(G.k.c, horizontalAlignment, composerImpl, 48)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap: k0.o0_2 = composerImpl.l()
        val materialized: y0.p_2 = y0.a_2.c(composerImpl, padded)
        val constructor: Y0.f_2 = Y0.g_2.b
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.l0()
        }
        k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl)
        k0.s_2.F(Y0.g_2.e, localMap, composerImpl)
        k0.s_2.v(composerImpl, compositeKeyHash, Y0.g_2.g)
        k0.s_2.B(composerImpl, Y0.g_2.h)
        k0.s_2.F(Y0.g_2.d, materialized, composerImpl)
        composerImpl.X(1307036109)
        composerImpl.p(false)
        composerImpl.X(1307054356)
        if (iconRes != null) {
            // Moves iconRes's slot into the callee's first slot: 131072 shr 15 = 4.
            val painter: K0.b_2 = V6.e_2.f(iconRes, composerImpl, (dirty shr 15) and 0xe)
            val tint: Long = ThemeColors.colorOf(currentIconTint, colorService)
            val colorFilter = F0.m_2(tint, 5)
            A.K_2.d(
                painter, G.d_2.D(G.O0_2.h(empty, 80.0f), 0.0f, 0.0f, 0.0f, 20.0f, 7), null, null, 0.0f,
                colorFilter, composerImpl, 440, 56
            )
        }
        composerImpl.p(false)
        val titleSize: Long = C0_2.g(24)
        t2_2.b(
            title, null, ThemeColors.colorOf("textPrimary", colorService), titleSize, null,
            P0_2.a(R0_2.a(2131296257, null, 14)), 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl,
            ((dirty shr 3) and 0xe) or 0xc06000, 0, 261994
        )
        composerImpl.X(1307075302)
        if (currentSubtitle != null) {
            val wrapped: y0.p_2 = G.O0_2.n(G.O0_2.a, 3)
            val horizontal = 40.0f
            val subtitleModifier: y0.p_2 = G.d_2.C(wrapped, horizontal, 8.0f, horizontal, 32.0f)
            val subtitleSize: Long = C0_2.g(16)
            val subtitleFont: n1.s_2 = P0_2.a(R0_2.a(2131296262, null, 14))
            t2_2.b(
                currentSubtitle, subtitleModifier, ThemeColors.colorOf("textSecondary", colorService), subtitleSize,
                null, subtitleFont, 0L, null, u1.k(3), 0L, 2, false, 0, 0, null, composerImpl,
                ((dirty shr 9) and 0xe) or 0xc06000, 384, 256872
            )
        }
        composerImpl.p(false)
        composerImpl.X(1307093694)
        // A button is drawn only when both its text and its click handler are non-null.
        if (currentPrimaryText != null && currentOnPrimary != null) {
            val buttonModifier: y0.p_2 = G.d_2.D(empty, 0.0f, 0.0f, 0.0f, 16.0f, 7)
            val shifted = dirty shr 21
            ActionButtons.ActionButton(
                currentPrimaryText, currentOnPrimary, "surfacePrimary", null, null, colorService, buttonModifier,
                composerImpl,
                (shifted and 0x70) or ((shifted and 0xe) or 0x180000) or ((dirty shl 15) and 0x70000), 24
            )
        }
        composerImpl.p(false)
        composerImpl.X(1307105037)
        if (currentSecondaryText != null && currentOnSecondary != null) {
            ActionButtons.ActionButton(
                currentSecondaryText, currentOnSecondary, "textPrimary", "background", "background", colorService,
                G.d_2.D(empty, 0.0f, 0.0f, 0.0f, 16.0f, 7), composerImpl,
                ((dirty shr 27) and 0xe) or 0x180000 or ((dirty1 shl 3) and 0x70) or ((dirty shl 15) and 0x70000),
                0
            )
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
    val scope = composerImpl.r()
    if (scope != null) {
        // The restart receives the resolved values, not the raw arguments, together with the
        // original changed, changed1 and defaults.
        scope.d = MessageScreenRestart(
            colorService, title, currentModifier, currentSubtitle, iconRes, currentIconTint, currentPrimaryText,
            currentOnPrimary, currentSecondaryText, currentOnSecondary, currentScrollable, changed, changed1, defaults
        )
    }
}

fun packFloats(first: Float, second: Float): Long {
    val high: Long = first.toRawBits().toLong()
    // Masking the low word keeps a negative raw-bit pattern from filling the high word;
    // packFloats(1f, 2f) = 0x3F80000040000000.
    return (high shl 32) or (second.toRawBits().toLong() and 0xFFFF_FFFF)
}

fun AsyncImageContent(request: E5.g_2, modifier: y0.p_2, content: s0.c_2, composer: k0.r_2, changed: Int) {
    val transform: je.b_2 = r5.j_2.L
    val alignment: y0.h_2 = y0.c_2.v
    val contentScale: W0.h_2 = W0.i_2.t
    val imageLoader: q5.l = q5.u_2.a(composer.j(AndroidCompositionLocals_androidKt.b) as Context)
    // The flags reduce to 0x30 or (changed and 0x380).
    K_2.c(
        s5.b_2(request, composer.j(r5.r_2.a) as r5.b_2, imageLoader), modifier, transform, alignment,
        contentScale, content, composer,
        0x30 or (((((changed shl 3) and 0x1c00) or 0x30) shr 3) and 0x380), 48
    )
}

fun checkHyphenAt(index: Int, text: String) {
    // An index outside text throws StringIndexOutOfBoundsException from text[index] before require
    // runs.
    require(text[index] == '-') { "Expected '-' (hyphen) at index $index, but was '${text[index]}'" }
}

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
        // Byte i of bits is bits shr (8 * i).
        val value: Int = bits.shr(i shl 3).and(0xFF).toInt()
        // Each table entry holds two output bytes; the high one is written first.
        val hex: Int = Vb.d_2.a[value]
        charsNibbles[offset++] = (hex shr 8).toByte()
        charsNibbles[offset++] = hex.toByte()
    }
}

// true when neither packed float is infinite or NaN
fun isFloatSpecial(pair: Long): Boolean {
    // A half's exponent bits XOR all-ones are zero only for infinity or NaN; subtracting 1 from
    // each half then borrows into that half's sign bit, which the mask 0x8000000080000000 detects.
    val sub: Long = ((pair and 0x7F8000007F800000) xor 0x7F8000007F800000) - 0x100000001
    return (sub and -0x7FFFFFFF80000000) == 0L
}

fun lerpFloatPair(start: Long, stop: Long, fraction: Float): Long {
    val float: Float = S0_2.c(Float.fromBits((start shr 32).toInt()), Float.fromBits((stop shr 32).toInt()), fraction)
    // Both halves are unpacked, combined with fraction by S0_2.c and repacked in the packFloats
    // layout.
    val float1: Float = S0_2.c(Float.fromBits((start and 0xFFFF_FFFF).toInt()), Float.fromBits((stop and 0xFFFF_FFFF).toInt()), fraction)
    val high: Long = float.toRawBits().toLong()
    return (high shl 32) or (float1.toRawBits().toLong() and 0xFFFF_FFFF)
}
