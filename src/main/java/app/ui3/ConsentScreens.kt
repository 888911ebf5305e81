package app.ui3

import A.u1_2
import android.content.Context
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import components.ConsentActionsView
import components.ConsentButton
import components.ConsentScaffold
import consent.ConsentListItem
import app.consent3.ConsentViewModel
import consentstate.ConsentUiState
import dimens.bottomInset
import dimens.horizontalPadding
import dimens.maxContentWidth
import dimens.partnerRowStyle
import dimens.purposeRowStyle
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlin.coroutines.coroutineContext
import theme.AppColors
import theme.LocalAppColors

@JvmField
var cachedInstance: L0.f_2? = null

// ---------------------------------------------------------------------------
// Consent screen
// ---------------------------------------------------------------------------

/** Three full-width consent buttons on the themed background. */
fun ConsentButtons(
    paddingValues: G.C0_2,
    sizeClass: j0.b_2,
    onAction: (Any?) -> Unit,
    composer: k0.m_2,
    changed: Int,
) {
    val composerImpl = composer as k0.r_2
    composerImpl.Z(782523315)
    var dirty: Int
    // Each parameter has a 3-bit slot in the change mask. A result of 4 means the argument changed
    // and 2 means it is unchanged. The check runs only when the caller left the slot at 0
    // (unknown).
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.f(paddingValues)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(sizeClass)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 256 else 128)
    }
    // 146 is 2 + 16 + 128, meaning all three slots report unchanged. With bit 0 clear, the body is
    // skipped and the previous output is reused.
    if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
        val modifier = y0.m_2.b
        val fillMaxWidth = G.O0_2.a
        val backgroundModifier =
            A.K_2.g(fillMaxWidth, (composerImpl.j(LocalAppColors) as AppColors).background, F0.B_2.b)
        val boxPolicy = G.s_2.d(y0.c_2.v, false)
        val keyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val boxModifier = y0.a_2.c(composerImpl, backgroundModifier)
        val nodeFactory = Y0.g_2.b
        composerImpl.b0()
        // While inserting, a new layout node is created. Otherwise the existing node is reused,
        // and only the setters below update it.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        val setPolicy = Y0.g_2.f
        k0.s_2.F(setPolicy, boxPolicy, composerImpl)
        val setLocalMap = Y0.g_2.e
        k0.s_2.F(setLocalMap, localMap, composerImpl)
        val setKeyHash = Y0.g_2.g
        // The key hash is written only on insert or when it differs from the stored one. This
        // avoids a write on every pass.
        if (composerImpl.S || composerImpl.L() != keyHash) {
            Zd.a_2.r(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = Y0.g_2.d
        k0.s_2.F(setModifier, boxModifier, composerImpl)
        val rowModifier = G.d_2.D(
            G.d_2.A(modifier, horizontalPadding(sizeClass), 24f),
            0.0f, 0.0f, 0.0f, paddingValues.c(), 7,
        )
        val rowPolicy = G.B_2.a(G.k.g(10f), y0.c_2.E, composerImpl, 54)
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocalMap = composerImpl.l()
        val rowContentModifier = y0.a_2.c(composerImpl, rowModifier)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        k0.s_2.F(setPolicy, rowPolicy, composerImpl)
        k0.s_2.F(setLocalMap, rowLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.L() != rowKeyHash) {
            Zd.a_2.r(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        k0.s_2.F(setModifier, rowContentModifier, composerImpl)
        // These are the bits of the onAction slot. A value of 256 (4 shl 6) means onAction
        // changed, so the cached click lambdas must be rebuilt.
        val onActionBits = dirty and 0x380
        val acceptAllChanged = onActionBits == 256
        var acceptAll = composerImpl.L()
        val emptyValue = k0.l.a
        // k0.l.a marks an empty slot on first composition. The three lambdas are read from
        // consecutive slots, so the buttons must keep this order.
        if (acceptAllChanged || acceptAll == emptyValue) {
            acceptAll = Bd.g_2(9, onAction)
            composerImpl.i0(acceptAll)
        }
        ConsentButton(fillMaxWidth, "Till\u00e5t alla", null, null, 0L, 0L, acceptAll as () -> Unit, composerImpl, 54, 60)
        val customizeChanged = onActionBits == 256
        var customize = composerImpl.L()
        if (customizeChanged || customize == emptyValue) {
            customize = Bd.g_2(10, onAction)
            composerImpl.i0(customize)
        }
        ConsentButton(fillMaxWidth, "anpassa", null, null, 0L, 0L, customize as () -> Unit, composerImpl, 54, 60)
        val acceptRequiredChanged = onActionBits == 256
        var acceptRequired = composerImpl.L()
        if (acceptRequiredChanged || acceptRequired == emptyValue) {
            acceptRequired = Bd.g_2(4, onAction)
            composerImpl.i0(acceptRequired)
        }
        ConsentButton(
            fillMaxWidth, "Till\u00e5t n\u00f6dv\u00e4ndiga", null, null, 0L, 0L,
            acceptRequired as () -> Unit, composerImpl, 54, 60,
        )
        // There are two closes for the two nodes opened above: the row first, then the background
        // box.
        composerImpl.p(true)
        composerImpl.p(true)
    } else {
        composerImpl.R()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        // The restart lambda re-runs this function with the original changed mask, not dirty, so
        // the change checks are repeated.
        scope.d = Bd.h_2(paddingValues, sizeClass, onAction, changed, 1)
    }
}

/** Compact consent bar whose content is laid out with spaced arrangements. */
fun ConsentFooter(
    paddingValues: G.C0_2,
    onAction: (Any?) -> Unit,
    composer: k0.m_2,
    changed: Int,
) {
    val composerImpl = composer as k0.r_2
    composerImpl.Z(-448980580)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.f(paddingValues)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 32 else 16)
    }
    if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
        val backgroundModifier =
            A.K_2.g(G.O0_2.a, (composerImpl.j(LocalAppColors) as AppColors).background, F0.B_2.b)
        val insetModifier = G.d_2.J(backgroundModifier, bottomInset(composerImpl))
        // The same 16 is used as top padding and as the horizontal spacing of the content, so
        // changing it moves both.
        val spacing = 16f
        val paddedModifier = G.d_2.D(insetModifier, 0.0f, spacing, 0.0f, 8f, 5)
        val localLayoutDirection = Z0.k0_2.n
        // Start and end padding are resolved against the current layout direction, so
        // right-to-left layouts get them mirrored.
        val contentModifier = G.d_2.D(
            paddedModifier,
            G.d_2.l(paddingValues, composerImpl.j(localLayoutDirection) as v1.m_2),
            0.0f,
            G.d_2.k(paddingValues, composerImpl.j(localLayoutDirection) as v1.m_2),
            paddingValues.c(),
            2,
        )
        val boxPolicy = G.s_2.d(y0.c_2.v, false)
        val keyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val boxModifier = y0.a_2.c(composerImpl, contentModifier)
        val nodeFactory = Y0.g_2.b
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        k0.s_2.F(Y0.g_2.f, boxPolicy, composerImpl)
        k0.s_2.F(Y0.g_2.e, localMap, composerImpl)
        val setKeyHash = Y0.g_2.g
        if (composerImpl.S || composerImpl.L() != keyHash) {
            Zd.a_2.r(keyHash, composerImpl, keyHash, setKeyHash)
        }
        k0.s_2.F(Y0.g_2.d, boxModifier, composerImpl)
        G.d_2.c(
            null,
            G.i_2(spacing, true, u1_2(10)),
            G.i_2(4f, false, u1_2(11)),
            null,
            0,
            0,
            s0.h_2.c(1062571399, Cd.h_2(1, onAction), composerImpl),
            composerImpl,
            1573296,
            57,
        )
        composerImpl.p(true)
    } else {
        composerImpl.R()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = se.norsazo.player.ui.widgets.c_2(paddingValues, onAction, changed, 2)
    }
}

fun ConsentScreen(viewModel: ConsentViewModel, isLightTheme: Boolean, composer: k0.m_2, changed: Int) {
    val composerImpl = composer as k0.r_2
    composerImpl.Z(222529378)
    // Unlike the other functions, this ignores whether the caller already filled the slots and
    // always compares both arguments.
    val dirty = (if (composerImpl.h(viewModel)) 4 else 2) or changed or (if (composerImpl.g(isLightTheme)) 32 else 16)
    if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
        val state = collectState(viewModel.uiState, composerImpl).value as ConsentUiState
        val viewModelChanged = composerImpl.h(viewModel)
        var onAction = composerImpl.L()
        if (viewModelChanged || onAction == k0.l.a) {
            onAction = Bd.a_2(viewModel, 2)
            composerImpl.i0(onAction)
        }
        // Masking with 0x70 forwards only the isLightTheme slot. It sits in the same position in
        // ConsentContent.
        ConsentContent(state, isLightTheme, onAction as (Any?) -> Unit, composerImpl, dirty and 0x70)
    } else {
        composerImpl.R()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = Bd.b_2(viewModel, isLightTheme, changed, 1)
    }
}

fun ConsentContent(
    state: ConsentUiState,
    isLightTheme: Boolean,
    onAction: (Any?) -> Unit,
    composer: k0.m_2,
    changed: Int,
) {
    val composerImpl = composer as k0.r_2
    composerImpl.Z(687246526)
    val dirty = (if (composerImpl.f(state)) 4 else 2) or changed or
        (if (composerImpl.g(isLightTheme)) 32 else 16) or
        (if (composerImpl.h(onAction)) 256 else 128)
    if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
        val onActionChanged = (dirty and 0x380) == 256
        var onMenuClick = composerImpl.L()
        if (onActionChanged || onMenuClick == k0.l.a) {
            onMenuClick = Bd.g_2(8, onAction)
            composerImpl.i0(onMenuClick)
        }
        // Shifting left by 6 moves the isLightTheme slot (0x70) to 0x1c00. That is the fourth
        // parameter slot, where ConsentScaffold takes isLightTheme.
        ConsentScaffold(
            null, null, null, isLightTheme, onMenuClick as () -> Unit, null,
            s0.h_2.c(1511854897, Bd.d_2(state, onAction, 1), composerImpl),
            composerImpl,
            ((dirty shl 6) and 0x1c00) or 0x180000,
        )
    } else {
        composerImpl.R()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = Cd.i_2(state, isLightTheme, onAction, changed)
    }
}

/**
 * Renders the scrollable list of consent items and, below it, the button
 * layout that fits the current window size class.
 */
fun ItemList(
    items: List<ConsentListItem>,
    paddingValues: G.C0_2,
    onAction: (Any?) -> Unit,
    composer: k0.m_2,
    changed: Int,
) {
    val composerImpl = composer as k0.r_2
    composerImpl.Z(-1682179165)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.h(items)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(paddingValues)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onAction)) 256 else 128)
    }
    // 146 here covers items, paddingValues and onAction, all reported unchanged.
    if (composerImpl.O(dirty and 1, (dirty and 0x93) != 146)) {
        val modifier = y0.m_2.b
        val topArrangement = G.k.c
        val startAlignment = y0.c_2.D
        val columnPolicy = G.B_2.a(topArrangement, startAlignment, composerImpl, 0)
        val keyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.l()
        val columnModifier = y0.a_2.c(composerImpl, modifier)
        val nodeFactory = Y0.g_2.b
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        val setPolicy = Y0.g_2.f
        k0.s_2.F(setPolicy, columnPolicy, composerImpl)
        val setLocalMap = Y0.g_2.e
        k0.s_2.F(setLocalMap, localMap, composerImpl)
        val setKeyHash = Y0.g_2.g
        if (composerImpl.S || composerImpl.L() != keyHash) {
            Zd.a_2.r(keyHash, composerImpl, keyHash, setKeyHash)
        }
        val setModifier = Y0.g_2.d
        k0.s_2.F(setModifier, columnModifier, composerImpl)
        // Width and height classes are read once and drive the spacing, the top padding and the
        // choice between buttons and footer below.
        val sizeClass = currentWindowSizeClass(composerImpl)
        val widthClass = sizeClass.a
        val heightClass = sizeClass.b
        val spacing: Float
        // A height class of 0 always gives 8 regardless of width. Otherwise, a width class of 0
        // gives 16 and any other gives 32.
        if (heightClass == 0) {
            spacing = 8f
        } else {
            if (widthClass != 0) {
                spacing = 32f
            } else {
                spacing = 16f
            }
        }
        val fillMaxWidth = G.O0_2.a
        if (!(1.0f > 0.0)) {
            H.a_2.a("invalid weight; must be greater than zero")
        }
        val scrollModifier = A.K_2.u(fillMaxWidth.j(G.t0_2(1.0f, true)), A.K_2.t(composerImpl), true)
        val scrollPolicy = G.B_2.a(topArrangement, y0.c_2.E, composerImpl, 54)
        val scrollKeyHash = composerImpl.T.hashCode()
        val scrollLocalMap = composerImpl.l()
        val scrollContentModifier = y0.a_2.c(composerImpl, scrollModifier)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        k0.s_2.F(setPolicy, scrollPolicy, composerImpl)
        k0.s_2.F(setLocalMap, scrollLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.L() != scrollKeyHash) {
            Zd.a_2.r(scrollKeyHash, composerImpl, scrollKeyHash, setKeyHash)
        }
        k0.s_2.F(setModifier, scrollContentModifier, composerImpl)
        val topPadding = paddingValues.d()
        val localLayoutDirection = Z0.k0_2.n
        val horizontalModifier = G.d_2.D(
            modifier,
            G.d_2.l(paddingValues, composerImpl.j(localLayoutDirection) as v1.m_2),
            topPadding,
            G.d_2.k(paddingValues, composerImpl.j(localLayoutDirection) as v1.m_2),
            0.0f,
            8,
        )
        // Top padding of 40 is added only when both the width and height classes are non-zero. The
        // list width is also capped at maxContentWidth.
        val listModifier = G.O0_2.m(
            G.d_2.D(horizontalModifier, 0.0f, if (widthClass == 0 || heightClass == 0) 0f else 40f, 0.0f, 32f, 5),
            0.0f,
            maxContentWidth,
            1,
        )
        val listPolicy = G.B_2.a(G.k.g(spacing), startAlignment, composerImpl, 0)
        val listKeyHash = composerImpl.T.hashCode()
        val listLocalMap = composerImpl.l()
        val listContentModifier = y0.a_2.c(composerImpl, listModifier)
        composerImpl.b0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.l0()
        }
        k0.s_2.F(setPolicy, listPolicy, composerImpl)
        k0.s_2.F(setLocalMap, listLocalMap, composerImpl)
        if (composerImpl.S || composerImpl.L() != listKeyHash) {
            Zd.a_2.r(listKeyHash, composerImpl, listKeyHash, setKeyHash)
        }
        k0.s_2.F(setModifier, listContentModifier, composerImpl)
        // The whole loop sits in one group. Each item type then opens its own keyed group, so an
        // item changing type at the same position does not reuse another type's slots.
        composerImpl.X(-124442141)
        for (item in items) {
            when (item) {
                is ConsentListItem.ConsentHeader -> {
                    composerImpl.X(-1775905438)
                    ConsentHeaderView(item.title, composerImpl, 0)
                    composerImpl.p(false)
                }
                is ConsentListItem.ConsentActions -> {
                    composerImpl.X(-1775902853)
                    ConsentActionsView(item.requiredTitle, sizeClass, onAction, composerImpl, dirty and 0x380)
                    composerImpl.p(false)
                }
                is ConsentListItem.ConsentPurposeRow -> {
                    composerImpl.X(-1775896810)
                    PurposeRowView(null, item, purposeRowStyle(composerImpl, widthClass), composerImpl, 0, 1)
                    composerImpl.p(false)
                }
                is ConsentListItem.ConsentCmpPartnerRow -> {
                    composerImpl.X(-1775891100)
                    PartnerRowView(item, partnerRowStyle(composerImpl, widthClass), composerImpl, 0)
                    composerImpl.p(false)
                }
                is ConsentListItem.ConsentGoogleVendorRow -> {
                    composerImpl.X(-1775887729)
                    VendorRowView(item, partnerRowStyle(composerImpl, widthClass), composerImpl, 0)
                    composerImpl.p(false)
                }
                else -> {
                    // The group is closed before throwing so the composer's group nesting stays
                    // balanced. Any list item type not handled above fails the whole composition.
                    composerImpl.X(-1775906559)
                    composerImpl.p(false)
                    throw A5.h_2(0, 0)
                }
            }
        }
        // This closes the loop group and then the list and scroll nodes. The buttons or footer
        // therefore land inside the outer column, below the scrolling area.
        composerImpl.p(false)
        composerImpl.p(true)
        composerImpl.p(true)
        // Full buttons only on compact widths with a known height class; otherwise the compact bar.
        if (v1.f_2.a(widthBreakpoint(widthClass), widthBreakpoint(0)) <= 0) {
            if (heightClass != 0) {
                composerImpl.X(850342281)
                // Shifting right by 3 moves paddingValues from 0x70 to ConsentButtons' first slot
                // (0xe). onAction is already in the third slot, 0x380, so it passes unshifted. The
                // sizeClass slot stays 0 and is recomputed.
                ConsentButtons(paddingValues, sizeClass, onAction, composerImpl, ((dirty shr 3) and 0xe) or (dirty and 0x380))
                composerImpl.p(false)
            } else {
                composerImpl.X(850286295)
                // Shifting right by 3 and masking with 0x7e places paddingValues and onAction in
                // the footer's first and second slots.
                ConsentFooter(paddingValues, onAction, composerImpl, (dirty shr 3) and 0x7e)
                composerImpl.p(false)
            }
        } else {
            composerImpl.X(850286295)
            ConsentFooter(paddingValues, onAction, composerImpl, (dirty shr 3) and 0x7e)
            composerImpl.p(false)
        }
        composerImpl.p(true)
    } else {
        composerImpl.R()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = Bd.f_2(items, paddingValues, onAction, changed, 1)
    }
}

/**
 * Decodes the first [length] bytes of [data], halving the sample size until the
 * larger side fits [maxSize] (-1 disables scaling), and applies the EXIF rotation.
 */
@Throws(IOException::class)
fun decodeSampledBitmap(data: ByteArray, length: Int, maxSize: Int): Bitmap {
    val options: BitmapFactory.Options?
    if (maxSize != -1) {
        options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This bounds-only pass fills outWidth and outHeight without allocating pixels. If the
        // bytes cannot be decoded, both stay negative, the loop is skipped and the null check
        // below throws.
        BitmapFactory.decodeByteArray(data, 0, length, options)
        var size = Math.max(options.outWidth, options.outHeight)
        options.inJustDecodeBounds = false
        options.inSampleSize = 1
        // For example, a larger side of 4000 with maxSize 1000 gives sample sizes 2 and then 4,
        // stopping at 1000. The result is a power of two, and the loop stops once the side is no
        // longer above maxSize.
        while (size > maxSize) {
            options.inSampleSize *= 2
            size /= 2
        }
    } else {
        options = null
    }
    val bitmap = BitmapFactory.decodeByteArray(data, 0, length, options)
    if (options != null) {
        options.inSampleSize = 1
    }
    if (bitmap == null) {
        throw G2.S_2.a(IllegalStateException(), "Could not decode image data")
    }
    // EXIF is read from a separate stream over the byte array. The pixel decode above does not
    // apply orientation.
    val exif = ByteArrayInputStream(data).use { stream -> s2.g_2(stream) }
    val rotation = exif.l()
    if (rotation != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotation.toFloat())
        // This returns a new rotated bitmap. For 90 and 270 degrees, the result's width and height
        // are swapped compared with the decoded one.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }
    return bitmap
}

/** Drops every trigger whose name starts with `room_fts_content_sync_`. */
fun dropFtsSyncTriggers(connection: r4.a_2) {
    // All names are collected and the statement is closed before any trigger is dropped, so
    // sqlite_master is never changed while it is being iterated.
    val triggers = buildList {
        connection.u0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
            while (statement.j0()) {
                add(statement.o(0))
            }
        }
    }
    for (name in triggers) {
        if (name.startsWith("room_fts_content_sync_")) {
            // IF EXISTS keeps this from failing if a trigger is already gone.
            execSql(connection, "DROP TRIGGER IF EXISTS $name")
        }
    }
}

/**
 * Runs [block] through the database connection when the first three checks
 * hold, otherwise in the transaction or scope context of [db].
 */
suspend fun runWithDatabaseContext(
    block: (Any?) -> Any?,
    db: h4.x_2,
    readOnly: Boolean,
    useTransactionContext: Boolean,
): Any? {
    // db.v is used only when all three checks hold. Otherwise the block is dispatched on a
    // coroutine context chosen below.
    if (db.o() && db.s() && db.p()) {
        return db.v(readOnly, n4.d_2(block, db, null, useTransactionContext, readOnly))
    }
    val context = if (db.o()) {
        // If db.o() is true and the caller's context already holds the h4.A_2.r element, this
        // always throws.
        if (coroutineContext[h4.A_2.r] != null) {
            throw ClassCastException()
        }
        if (useTransactionContext) db.b else db.a.s
    } else {
        db.a.s
    }
    return dc.D_2.K(context, n4.a_2(block, db, null, readOnly, useTransactionContext))
}

fun queryCursor(db: h4.x_2, query: h4.z_2): Cursor {
    db.a()
    db.b()
    return db.j().q0().f0(query)
}

/** Resolves [attr] from the platform activity animation style, or -1. */
fun resolveActivityAnimation(context: Context, attr: Int): Int {
    val array: TypedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    // When the attribute is absent from the style, -1 is returned. The value is read before
    // recycle, because the array must not be used after it is recycled.
    val resourceId = array.getResourceId(0, -1)
    array.recycle()
    return resourceId
}
