/*
 * Packs three unrelated one-argument callbacks into one class: the kind code set by the
 * constructor picks which branch of invoke runs, and the six generic fields carry a different
 * meaning for each kind. Kind 0 takes W0.x_2 coordinates and records them on an O.Z_2 state. When
 * flag is set, it also updates state.m, state.n and state.o and passes the layout on to e.b. Kind
 * 1 configures a PlayerView, styles its subtitles and attaches it to the MediaPlayer. Kind 2 walks
 * a list of consent elements and adds one composable item per element to the I.k scope.
 */
package app.lambda

import android.content.Context
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.media3.ui.PlayerView
import app.io.ComposeLambdaDispatcher
import app.display2.StickyHeaderItem
import app.ui.ScaffoldContentLambda
import app.consent3.BulletListElement
import app.consent3.ConsentUiElement
import app.consent3.HeadingElement
import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.consent3.UiConsentCategories
import app.video.PlayerViewAndroidView
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.common.model.state.PlayerState
import se.norsazo.player.ui.utils.ResizeMode
import se.norsazo.player.ui.utils.SubtitleConfig
import se.norsazo.player.ui.utils.styleSubtitleView
import Z0.X0_2

/**
 * The fields are typed Any? because each kind stores different objects in them. The slot mapping
 * in the secondary constructors and the casts in invoke must stay in step, or a cast throws
 * ClassCastException.
 */
internal class PlayerUiAction(
    private val kind: Int,
    private val flag: Boolean,
    private val context: Any?,
    private val resizeMode: Any?,
    private val subtitleConfig: Any?,
    private val playerState: Any?,
    private val mediaPlayer: Any?,
) : Function1<Any?, Any?> {

    /**
     * Kind 0 slot mapping: context holds textState, resizeMode holds windowState, subtitleConfig
     * holds selectionManager, playerState holds textValue and mediaPlayer holds offsetMapping.
     */
    constructor(
        textState: O.Z_2,
        flag: Boolean,
        windowState: X0_2,
        selectionManager: Z.F0_2,
        textValue: o1.t_2,
        offsetMapping: o1.n_2,
    ) : this(0, flag, textState, windowState, selectionManager, textValue, offsetMapping)

    /**
     * Kind 2 slot mapping: context holds elements, resizeMode holds focusRequester, subtitleConfig
     * holds primaryAction, playerState holds secondaryAction and mediaPlayer holds headingStyle.
     */
    constructor(
        elements: List<*>,
        focusRequester: D0.x_2,
        primaryAction: Function1<*, *>,
        secondaryAction: Function1<*, *>,
        headingStyle: app.serialization.N_2,
        flag: Boolean,
    ) : this(2, flag, elements, focusRequester, primaryAction, secondaryAction, headingStyle)

    constructor(
        hideSubtitles: Boolean,
        context: Context,
        resizeMode: ResizeMode,
        subtitleConfig: SubtitleConfig,
        playerState: PlayerState,
        mediaPlayer: MediaPlayer,
    ) : this(1, hideSubtitles, context, resizeMode, subtitleConfig, playerState, mediaPlayer)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val coordinates = p1 as W0.x_2
            val state = context as O.Z_2
            // The coordinates go to state.h and, when state.d() is non-null, to store.b, even when
            // flag is false.
            state.h = coordinates
            val store = state.d()
            if (store != null) store.b = coordinates
            if (flag) {
                val manager = state.a()
                val targetState = O.M_2.Selection
                val selectionManager = subtitleConfig as Z.F0_2
                val value = playerState as o1.t_2
                val handleVisible = state.o
                // In Selection mode, one of two selectionManager calls is chosen and m, n and o
                // are all rewritten. In Cursor mode only o changes. Any other mode leaves all
                // three untouched.
                if (manager == targetState) {
                    // selectionManager.r() runs only when both state.l and the c state of the
                    // window state are true; if either is false, o() runs instead.
                    if ((state.l.value as Boolean) && ((resizeMode as X0_2) as Z0.x0_2).c.value as Boolean) {
                        selectionManager.r()
                    } else {
                        selectionManager.o()
                    }
                    state.m.value = Z.n0_2.w(selectionManager, true)
                    state.n.value = Z.n0_2.w(selectionManager, false)
                    handleVisible.value = app.serialization.M_2.c(value.b)
                } else if (state.a() == O.M_2.Cursor) {
                    handleVisible.value = Z.n0_2.w(selectionManager, true)
                }
                O.V_2.y(state, value, mediaPlayer as o1.n_2)
                // state.d() is read again rather than reusing the earlier store, so this block
                // uses whatever the state returns after O.V_2.y.
                val store = state.d()
                if (store != null) {
                    val e = state.e
                    if (e != null && state.b()) {
                        val editor = store.b
                        if (editor != null && editor.C()) {
                            val position = store.c
                            if (position != null) {
                                val layoutProvider = Fb.a_2(7, editor)
                                val layoutRect = Z.n0_2.A(editor)
                                val inputTransform = editor.r(position, false)
                                // e.b.c runs only when e is still the value held in e.a.b. It also
                                // needs a non-null e, state.b() true, an editor whose C() is true
                                // and a non-null store.c.
                                if ((e.a.b.get() as o1.y_2) == e) {
                                    e.b.c(value, mediaPlayer, store.a, layoutProvider, layoutRect, inputTransform)
                                }
                            }
                        }
                    }
                }
            }
            Unit
        }

        1 -> {
            val view = p1 as PlayerView
            view.useController = false
            view.controllerAutoShow = false
            // With hideSubtitles set, the subtitle view is hidden but is still styled below.
            if (flag) view.subtitleView?.visibility = View.GONE
            // The styling block is skipped when there is no subtitle view; setVideoView runs
            // either way.
            view.subtitleView?.let { subtitleView ->
                val source = subtitleConfig as SubtitleConfig
                // Zoom mode uses a fixed 48 dp bottom padding; every other mode keeps the
                // configured paddingBottom.
                val paddingBottom = if ((resizeMode as ResizeMode) == ResizeMode.zoom) {
                    48.dp
                } else {
                    source.paddingBottom
                }
                val aspectRatio = (playerState as PlayerState).videoDimension.aspectRatio()
                // The font scale is the aspect ratio clamped to 0.5..1.2. A 16:9 video (1.78)
                // gives 1.2, a ratio of 0.8 stays 0.8, 0.3 becomes 0.5, and a zero or negative
                // ratio falls back to 1.0.
                val fontScale = aspectRatio.takeIf { it > 0.0f }?.let {
                    it.coerceIn(0.5f, 1.2f)
                } ?: 1.0f
                styleSubtitleView(
                    subtitleView,
                    context as Context,
                    source.copy(
                        fontScale = fontScale,
                        paddingBottom = paddingBottom,
                    ),
                )
            }
            (mediaPlayer as MediaPlayer).setVideoView(PlayerViewAndroidView(3, view))
            Unit
        }

        else -> {
            val scope = p1 as I.k
            // Elements are emitted in list order, one item each. An element of any other type
            // throws, after the earlier elements are already added.
            for (element in context as List<ConsentUiElement>) {
                when (element) {
                    is BulletListElement -> I.k.n(
                        scope,
                        null,
                        s0.c_2(ComposeLambdaDispatcher(9, element), -2075951093, true),
                        3,
                    )

                    is UiConsentCategories -> {
                        I.k.n(
                            scope,
                            null,
                            s0.c_2(
                                ScaffoldContentLambda(
                                    resizeMode as D0.x_2,
                                    element,
                                    subtitleConfig as Function1<Any, Any>,
                                    playerState as Function1<Any, Any>,
                                    3,
                                ),
                                1992739650,
                                true,
                            ),
                            3,
                        )
                    }

                    is HeadingElement -> {
                        // Headings are added through scope.m with an I.h_2 wrapper and an entry in
                        // scope.c, not through I.k.n.
                        val headerContent = StickyHeaderItem(
                            element,
                            mediaPlayer as app.serialization.N_2,
                            flag,
                        )
                        val headerItem = s0.c_2(headerContent, 931529079, true)
                        var headerIndexes = scope.c
                        if (headerIndexes == null) {
                            // scope.c is created on the first heading and reused for later ones.
                            headerIndexes = s.y_2().also { scope.c = it }
                        }
                        val items = scope.b
                        // items.s_3 is read before scope.m adds the heading, so the value recorded
                        // in scope.c and the size given to I.h_2 match.
                        headerIndexes.a(items.s_3)
                        val size = items.s_3
                        scope.m(
                            null,
                            s0.c_2(
                                I.h_2(size, 0, headerItem),
                                -1588696110,
                                true,
                            ),
                        )
                    }

                    is LinkElement -> I.k.n(
                        scope,
                        null,
                        s0.c_2(ComposeLambdaDispatcher(10, element), -112574780, true),
                        3,
                    )

                    is ParagraphElement -> I.k.n(
                        scope,
                        null,
                        s0.c_2(ComposeLambdaDispatcher(11, element), 982251653, true),
                        3,
                    )

                    else -> throw A5.h_2(0, 0)
                }
            }
            Unit
        }
    }
}
