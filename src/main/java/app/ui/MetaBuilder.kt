/*
 * Packs thirty different callbacks into one two-argument function object, with the branch fixed by
 * the integer kind given at construction. Kinds 0 through 28 each have their own branch, and every
 * other value runs the last one. Most branches take a composer in the first argument and hand the
 * two captured values to one rendering call. A few branches measure and return a result, adjust a
 * float through a shared Ref.FloatRef, or store a notification topic choice. Kind 10 builds a kind
 * 11 instance around its own captured slot, so the two branches run as a pair.
 */
package app.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.protobuf.p0_2
import app.actions.ActionButtons
import app.compose2.ContentSlotLambda
import app.compose2.SwitchComponents
import app.compose2.ThemedContentLambda
import app.consent.ui.ConsentColors
import app.consent3.ConsentCategory
import app.consent3.LinkElement
import app.consent3.ParagraphElement
import app.content.ContentItem
import app.content.ContentScreenParams
import app.effects.ListScrollEffect
import app.feed.ui.SlotLayouts
import app.feed.ui.ThemedSurfaceKt
import app.holders.SettingsFragmentHolder
import app.model.ScreenModel
import app.navigation.Navigator
import app.notifications.NotificationSettingsFragment
import app.notifications.SubscriptionCallback
import app.notifications2.NotificationSettingsFragment as NotificationSettingsFragment2
import app.settings.PreferenceManager
import app.shapes.SwitchShape
import app.style.SettingsItemData
import app.style.SettingsItemDataLocal
import app.style.SettingsItemIcon
import app.style.SettingsItemIconLocal
import app.style.TextStyles
import app.style.TextStylesLocal
import app.theme.Uploader
import app.ui3.AppTheme
import app.ui3.ComposeComponents
import app.ui3.ConsentParagraphs
import app.ui3.ConsentTexts
import app.ui3.ContentItemViews
import app.ui3.ListComponents
import app.ui3.ScreenContent
import kotlin.jvm.internal.Ref
import notification.bff.BffNotificationTopic
import notification.bff.TopicRepositoryImpl
import notification.bff.TopicSubscription

/**
 * Shared two-argument body for many composable slots and callbacks; [kind] selects which one runs
 * with the captured [first] and [second] values.
 */
class MetaBuilder(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?, Any?) -> Any? {

    // The third argument only distinguishes this overload; its value is not used.
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    /**
     * Each branch casts p1, p2, first and second to the types that branch expects, so a mismatched
     * instance fails with ClassCastException. Only kinds 10 and 19 return a computed value; every
     * other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Branches that cast p1 to k0.m_2 ignore p2. They pass both captured values, plus the
            // value k0.s_2.I builds from a constant that differs by kind, to one call.
            0 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                (first as ComposableSlotList).renderContents(second as ContextMenuColors, composer, changed)
                return Unit
            }
            1 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                // In branches that cast p1 to k0.r_2, p2 is an Int whose low two bits go to
                // composer.O. For p = 2 the arguments are 0 and false, and for p = 3 they are 1
                // and true. When O returns false, R runs and the body is skipped.
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    // first is not passed through as it is; SwitchComponents.switchShape.a
                    // converts it before the call.
                    k0.s_2.a(SwitchComponents.switchShape.a(first as SwitchShape), second as s0.c_2, composer, 8)
                }
                return Unit
            }
            2 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    // The flag passed first is the negation of the Boolean held in first's value,
                    // so a true state yields false here.
                    u.y_2.b(!((first as k0.a0_2<*>).value as Boolean), null, u.O_2.a(null, 3), u.O_2.b(null, 3), null, s0.h_2.c(1739086444, ContentSlotLambda(second as s0.c_2, 1), composer), composer, 1600512, 18)
                }
                return Unit
            }
            // The call on first runs before the store, so second holds the first float only after
            // a gets it.
            3 -> { (first as C.B_2).a(p1 as Float, p2 as Float); (second as Ref.FloatRef).element = p1 as Float; return Unit }
            4 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    // The Uploader's three fields must hold exactly these types; kind 9 builds its
                    // Uploader in that order.
                    val themeValues = first as Uploader
                    AppTheme.Provide(themeValues.first as SettingsItemData, themeValues.second as SettingsItemIcon, themeValues.third as TextStyles, second as s0.c_2, composer, 0)
                }
                return Unit
            }
            5 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    val holder = first as SettingsFragmentHolder
                    ui.layout.F0_2.b(holder.first as ui.layout.C_2, holder.second as ui.layout.I1_2, holder.third as ui.layout.N2_2, second as s0.c_2, composer, 0, 0)
                }
                return Unit
            }
            6 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(55)
                SlotLayouts.DualSlot(first as s0.c_2, second as s0.c_2, composer, changed)
                return Unit
            }
            7 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                ComposeComponents.ScreenBody(first as y0.p_2, second as ContentScreenParams, composer, changed)
                return Unit
            }
            8 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    // The list state is created with both arguments 0 on every pass that runs the
                    // body.
                    val listState = I.E_2.a(0, 0, composer, 3)
                    val category = first as ConsentCategory
                    val elements = category.elements
                    val listStateChanged = composer.f(listState)
                    // The effect is rebuilt only when listState changed or the slot still holds
                    // the value in empty; otherwise the stored instance is reused.
                    var effect = composer.L()
                    val empty = k0.l.a
                    if (listStateChanged || effect === empty) {
                        effect = ListScrollEffect(listState, null)
                        composer.i0(effect)
                    }
                    // elements is passed as the key of this effect call, next to the stored
                    // effect.
                    k0.s_2.f(effect as Function2<Any?, Any?, Any?>, elements, composer)
                    // These arguments give 20 and 100 as the second and fourth values; the final 5
                    // is passed as given.
                    val contentPadding = G.d_2.f(0.0f, 20, 0.0f, 100, 5)
                    val arrangement = G.k.g(8)
                    val categoryChanged = composer.f(category)
                    val focusRequester = second as D0.x_2
                    // Both checks must run so the composer records each key.
                    val changed = categoryChanged or composer.f(focusRequester)
                    var content = composer.L()
                    if (changed || content === empty) {
                        // The item content captures both category and focusRequester, so a change
                        // to either must rebuild it.
                        content = A.b_2(11, category, focusRequester)
                        composer.i0(content)
                    }
                    // The stored content, spacing, padding and listState built above all feed this
                    // one list call.
                    ListComponents.LazyList(24576, 489, null, null, content as (Any?) -> Unit, arrangement, contentPadding, listState, composer, null, null, false)
                }
                return Unit
            }
            9 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    ThemedSurfaceKt.ThemedSurface(null, SettingsFragmentHolder(ui.layout.D_2.e((first as ConsentColors).primary, 0L, 0L, 0L, 0L, 0L, 0L, -2), composer.j(ui.layout.K1_2.a) as ui.layout.I1_2, composer.j(ui.layout.O2_2.a) as ui.layout.N2_2), Uploader(composer.j(SettingsItemDataLocal.local) as SettingsItemData, composer.j(SettingsItemIconLocal.local) as SettingsItemIcon, composer.j(TextStylesLocal.local) as TextStyles), s0.h_2.c(1540847649, ThemedContentLambda(second as s0.c_2, 1, 0.toByte()), composer), composer, 3072)
                }
                return Unit
            }
            10 -> { val scope = p1 as W0.v0_2
                val constraints = (p2 as v1.a_2).a
                // A kind 11 instance wraps second together with a G.A_2 built from scope and
                // constraints. That instance then goes to scope.l as the slot content.
                val placeables = scope.l(s0.c_2(MetaBuilder(11, second as s0.c_2, G.A_2(scope, constraints)), -431986394, true), Unit)
                // Unlike most branches, this one returns the measure result.
                return (first as W0.U_2).measure_3p2s80s(scope, placeables, (p2 as v1.a_2).a)
            }
            11 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    (first as s0.c_2).invoke(second as G.A_2, composer, 0)
                }
                return Unit
            }
            12 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                ActionButtons.ActionButton(first as y0.p_2, second as () -> Unit, composer, changed)
                return Unit
            }
            13 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                ScreenContent.Screen(first as ScreenModel, second as Navigator, composer, changed)
                return Unit
            }
            14 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                ConsentTexts.Paragraph(first as ParagraphElement, second as app.serialization.N_2, composer, changed)
                return Unit
            }
            15 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                ConsentTexts.Link(first as LinkElement, second as app.serialization.N_2, composer, changed)
                return Unit
            }
            16 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                ContentItemViews.ItemRow(first as ContentItem, second as y0.p_2, composer, changed)
                return Unit
            }
            17 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(7)
                ConsentParagraphs.ParagraphBlock(first as y0.p_2, second as ParagraphElement, composer, changed)
                return Unit
            }
            18 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    val holder = first as J.y_2
                    val lazyLayoutCheckIndices = holder.b.invoke() as J.z_2
                    val lazyListPinnableContainer = second as J.x_2
                    // c caches where the key was last found, which saves a lookup when the item
                    // has not moved.
                    var index = lazyListPinnableContainer.c
                    val itemCount = lazyLayoutCheckIndices.a()
                    val key = lazyListPinnableContainer.a
                    // The cached index is stale when out of range or pointing at another key.
                    if (index >= itemCount || lazyLayoutCheckIndices.b(index) != key) {
                        // With c = 5 and 5 items, 5 >= 5 triggers a lookup by key. If the key is
                        // now at 2, c becomes 2. A result of -1 leaves c unchanged, and nothing is
                        // rendered.
                        index = lazyLayoutCheckIndices.d(key)
                        if (index != -1) { lazyListPinnableContainer.c = index }
                    }
                    // The two branches call X with different constants, and p(false) below runs
                    // after either one.
                    if (index != -1) { composer.X(-1664741271); J.m_2.d(lazyLayoutCheckIndices, holder.a, index, lazyListPinnableContainer.a, composer, 0) } else { composer.X(-1668376610) }
                    composer.p(false)
                    val containerChanged = composer.h(lazyListPinnableContainer)
                    var disposable = composer.L()
                    // The function from A.T_2 is stored against the container and rebuilt only
                    // when h reports it changed or the slot holds k0.l.a.
                    if (containerChanged || disposable === k0.l.a) {
                        disposable = A.T_2(13, lazyListPinnableContainer)
                        composer.i0(disposable)
                    }
                    // key is the first argument here, so a new key reaches this call with the
                    // stored function.
                    k0.s_2.c(key, disposable as (Any?) -> Any?, composer)
                }
                return Unit
            }
            19 -> { val scope = p1 as W0.v0_2
                val constraints = (p2 as v1.a_2).a
                // The measure scope combines the captured J.y_2 with the incoming scope before
                // second measures with the constraints.
                val measureScope = J.E_2(first as J.y_2, scope)
                return (second as J.D_2).a(measureScope, constraints)
            }
            20 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    (first as s0.c_2).invoke(second as J.a0_2, composer, 0)
                }
                return Unit
            }
            21 -> { val topic = p1 as BffNotificationTopic
                val isSelected = (p2 as Boolean)
                val fragment = first as NotificationSettingsFragment
                // currentId is read on each toggle, so the subscription uses whichever id the
                // PreferenceManager holds at that moment.
                val current = (fragment.settings.value as PreferenceManager).currentId()
                // The topic's id, name and channel are copied, and only the id and the selected
                // flag come from outside the topic.
                val normalized = TopicSubscription(topic.id, topic.name, current, topic.channel, isSelected)
                ((fragment.topicRepository.value as TopicRepositoryImpl)).setSubscribed(normalized, SubscriptionCallback((second as ComposeView), 0))
                return Unit
            }
            22 -> { val floatValue = p1 as Float
                val consumed = first as Ref.FloatRef
                val delta = floatValue - consumed.element
                // With consumed at 10 and p1 at 25, delta is 15. If the call returns 12, consumed
                // becomes 22, so the next delta is measured from 22.
                val scrolled = (second as I.t_2).b.a(delta)
                consumed.element += scrolled
                return Unit
            }
            23 -> { val topic = p1 as BffNotificationTopic
                val isSelected = (p2 as Boolean)
                val fragment = first as NotificationSettingsFragment2
                val current = (fragment.settings.value as PreferenceManager).currentId()
                // This matches kind 21 except for the fragment class and the 1 given to
                // SubscriptionCallback instead of 0.
                val normalized = TopicSubscription(topic.id, topic.name, current, topic.channel, isSelected)
                ((fragment.topicRepository.value as TopicRepositoryImpl)).setSubscribed(normalized, SubscriptionCallback((second as ComposeView), 1))
                return Unit
            }
            24 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                p0_2.a(first as () -> Unit, second as Navigator, composer, changed)
                return Unit
            }
            25 -> { val composer = p1 as k0.r_2
                val p = (p2 as Int)
                if (!composer.O((p and 1), (p and 3) != 2)) { composer.R() } else {
                    val source = first as V.e_2
                    val sourceChanged = composer.f(source)
                    var dataState = composer.L()
                    // The wrapped reference to data on the V.e_2 source is built once per source
                    // and stored. Later passes reuse it until f reports a new source.
                    if (sourceChanged || dataState === k0.l.a) {
                        dataState = k0.s_2.r(A.B0_2(0, source, V.e_2::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                                5))
                        composer.i0(dataState)
                    }
                    // value is read on every pass, so the data can change while the stored wrapper
                    // stays the same.
                    val data = (dataState as k0.e1_2<*>).value as R.c_2
                    T.k.a(second as R.g_2, data, composer, 0)
                }
                return Unit
            }
            26 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(1)
                // This calls the same T.k.a as kind 25 but takes a ready R.c_2 from second instead
                // of deriving it.
                T.k.a(first as R.g_2, second as R.c_2, composer, changed)
                return Unit
            }
            27 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(49)
                (first as T.p_2).a(second as Drawable, composer, changed)
                return Unit
            }
            28 -> { val composer = p1 as k0.m_2
                val changed = k0.s_2.I(49)
                Z.n0_2.b(first as y0.m_2, second as s0.c_2, composer, changed)
                return Unit
            }
            else -> { // 29
                val nativeCanvas = p1 as Q.a_2
                val context = p2 as Context
                val textFieldState = first as Z.F0_2
                val text = textFieldState.j()
                // background is null when m() returns null.
                val background = textFieldState.m()?.s_3
                var fieldRange: app.serialization.M_2? = null
                val textRange = textFieldState.v
                if (textRange != null) {
                    val offsetMapping = textFieldState.b
                    // Start and end are packed into the high and low 32 bits.
                    val packed = textRange.a
                    // For packed = (3 shl 32) or 7, the start is 3 and the end is 7. Each is
                    // mapped through offsetMapping.b before E_2.b combines them. fieldRange stays
                    // null when v is null.
                    fieldRange = app.serialization.M_2(app.serialization.E_2.b(offsetMapping.b((packed shr 32).toInt()), offsetMapping.b((packed and 0xffffffffL).toInt())))
                }
                // The last argument is built from the same textFieldState and context, with second
                // cast to dc.B_2.
                Z.z_2.a(nativeCanvas, context, text, background, fieldRange, textFieldState.i, Ad.a_2(textFieldState, second as dc.B_2, context, 18))
                return Unit
            }
        }
    }
}
