/*
 * Implements the composable bodies for several contact and list screens as one function object,
 * choosing the body by kind and reading its inputs from first, second and third through casts.
 * Most bodies share one pattern: they skip when the changed bits and A() allow it, and otherwise
 * wrap work in X(...)/p(...) calls. Callback objects are cached: the value from L() is reused
 * unless a key check or the l.a marker calls for a new one, which is then passed to i0(). The
 * secondary constructor fixes the slot order for kind 5. Callers of the primary constructor must
 * place values where each branch casts them.
 */
package app.contact.ui

import A.K_2
import F0.B_2
import G.O0_2
import G.x_2
import actions.ActionLambda
import androidx.compose.ui.platform.ComposeView
import callbacks.CallbackLambda
import app.content.TaskDispatcher
import editablelist.EditableListFragment
import editablelist.ListChangeHandler
import ui.layout.E2_2
import ui.layout.k0_2
import host.ActionTarget
import k0.a0_2
import k0.l
import k0.m_2
import k0.r_2
import app.ui.ComposeLambda
import modifiers.ModifierLambda
import options.SelectableOption
import screens.ListContent
import screens.SelectableListContent
import screens.themeColor
import service.IColorService
import simplelist.ListFragment
import state.ListState
import v.B0_2

/** Composable content lambdas; [kind] selects which body runs. */
class ContentLambda(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int,
) : (m_2, Int) -> Unit {
  /**
   * Puts selectedId in first, colorService in second and option in third, the slots that branch 5
   * casts; any other order fails with ClassCastException during composition.
   */
  constructor(selectedId: String, option: SelectableOption, colorService: IColorService) :
    this(selectedId, colorService, option, 5)

  override fun invoke(composer: m_2, changed: Int) {
    when (kind) {
      0 -> {
        // Skip test: changed=6 gives 6 and 3 = 2, so R() replaces the body when A() is true;
        // changed=0 or 1 gives 0 or 1, so the body always runs.
        if ((changed and 3) == 2 && (composer as r_2).A()) {
          (composer as r_2).R()
        } else {
          val modifier = y0.m_2.b
          val vector = first as L0.f_2?
          val colorService = second as IColorService
          // A vector in first wins over a resource id in third; either one is drawn at 20f with
          // the textSecondary color from colorService.
          if (vector != null) {
            val composerImpl = composer as r_2
            composerImpl.X(1342326102)
            val tint = themeColor("textSecondary", colorService)
            val sized = O0_2.h(modifier, 20f)
            k0_2.b(vector, null, sized, tint, composerImpl, 432, 0)
            composerImpl.p(false)
          } else {
            val iconRes = third as Int?
            if (iconRes != null) {
              val composerImpl = composer as r_2
              composerImpl.X(1342618215)
              val painter = V6.e_2.f(iconRes, composerImpl, 0)
              val tint = themeColor("textSecondary", colorService)
              k0_2.a(painter, null, O0_2.h(modifier, 20f), tint, composerImpl, 440, 0)
              composerImpl.p(false)
            } else {
              // With neither image source nothing is drawn, but X and p are still called, with a
              // third key.
              val composerImpl = composer as r_2
              composerImpl.X(1342894456)
              composerImpl.p(false)
            }
          }
        }
      }
      1 -> {
        if ((changed and 3) == 2 && (composer as r_2).A()) {
          (composer as r_2).R()
        } else {
          // A null ListState yields an empty list, so ListContent still composes, with no rows.
          val listState = (third as a0_2).value as ListState?
          val items = listState?.items ?: emptyList()
          val composerImpl = composer as r_2
          composerImpl.X(-1633490746)
          val fragment = first as ListFragment
          val fragmentChanged = composerImpl.h(fragment)
          val view = second as ComposeView
          // Using or rather than || makes both h() calls run on every pass; the click handler is
          // rebuilt when either reports true or when L() returns l.a.
          val invalid = fragmentChanged or composerImpl.h(view)
          var remembered = composerImpl.L()
          if (invalid || remembered == l.a) {
            remembered = ComposeLambda(21, fragment, view)
            composerImpl.i0(remembered)
          }
          val onItemClick = remembered as Function2<*, *, *>
          composerImpl.p(false)
          ListContent(items, onItemClick, fragment.colorService, composerImpl, 0)
        }
      }
      2 -> {
        if ((changed and 3) == 2 && (composer as r_2).A()) {
          (composer as r_2).R()
        } else {
          // Unlike kind 1, the state value here must be a non-null List, or the cast throws.
          val items = (third as a0_2).value as List<*>
          val composerImpl = composer as r_2
          composerImpl.X(-1633490746)
          val fragment = first as EditableListFragment
          val fragmentChanged = composerImpl.h(fragment)
          val view = second as ComposeView
          val invalid = fragmentChanged or composerImpl.h(view)
          var rememberedClick = composerImpl.L()
          val empty = l.a
          if (invalid || rememberedClick == empty) {
            rememberedClick = ComposeLambda(23, fragment, view)
            composerImpl.i0(rememberedClick)
          }
          val onItemClick = rememberedClick as Function2<*, *, *>
          composerImpl.p(false)
          // The action and change callbacks are keyed only on fragment, so a new view by itself
          // rebuilds just the click handler above.
          composerImpl.X(5004770)
          val actionInvalid = composerImpl.h(fragment)
          var rememberedAction = composerImpl.L()
          if (actionInvalid || rememberedAction == empty) {
            rememberedAction = TaskDispatcher(11, fragment)
            composerImpl.i0(rememberedAction)
          }
          val onAction = rememberedAction as Function0<*>
          composerImpl.p(false)
          val listService = fragment.listService
          composerImpl.X(5004770)
          val handlerInvalid = composerImpl.h(fragment)
          var rememberedHandler = composerImpl.L()
          if (handlerInvalid || rememberedHandler == empty) {
            rememberedHandler = ListChangeHandler(fragment, null)
            composerImpl.i0(rememberedHandler)
          }
          val onChange = rememberedHandler as Function1<*, *>
          composerImpl.p(false)
          SelectableListContent(
            items, onItemClick, onAction, listService, onChange, fragment.colorService, composerImpl, 0
          )
        }
      }
      3 -> {
        // This branch leaves the skip decision to O(), passing the low bit of changed and whether
        // its two low bits differ from 2; when O() returns false, R() runs.
        val shouldCompose = (changed and 3) != 2
        val forceBit = changed and 1
        val composerImpl = composer as r_2
        if (composerImpl.O(forceBit, shouldCompose)) {
          // Builds one layout node whose modifier applies ModifierLambda(5) to first; second is
          // then invoked as content, with third as its receiver and 6 as its changed value.
          val modifier = y0.a_2.a(y0.m_2.b, ModifierLambda(5, first as B0_2))
          val measurePolicy = G.s_2.d(y0.c_2.r, false)
          val keyHash = composerImpl.T.hashCode()
          val locals = composerImpl.l()
          val materialized = y0.a_2.c(composerImpl, modifier)
          val nodeFactory = Y0.g_2.b
          composerImpl.b0()
          // When S is true, k is called with nodeFactory; otherwise l0() is called.
          if (composerImpl.S) {
            composerImpl.k(nodeFactory)
          } else {
            composerImpl.l0()
          }
          k0.s_2.F(Y0.g_2.f, measurePolicy, composerImpl)
          k0.s_2.F(Y0.g_2.e, locals, composerImpl)
          val setKeyHash = Y0.g_2.g
          // The key hash is written only when S is true or L() returns a different value.
          if (composerImpl.S || composerImpl.L() != keyHash) {
            Zd.a_2.r(keyHash, composerImpl, keyHash, setKeyHash)
          }
          k0.s_2.F(Y0.g_2.d, materialized, composerImpl)
          (second as s0.c_2).invoke(third as E2_2, composerImpl, 6)
          // p gets true here, as it does in kind 5 after a node is emitted; the callback groups
          // pass false.
          composerImpl.p(true)
        } else {
          composerImpl.R()
        }
      }
      4 -> {
        if ((changed and 3) == 2 && (composer as r_2).A()) {
          (composer as r_2).R()
        } else if ((first as String).isNotEmpty()) {
          val painter = V6.e_2.f(2131231056, composer, 6)
          val color = themeColor("textPrimary", second as IColorService)
          val modifier = G.d_2.z(y0.m_2.b, 8f)
          val composerImpl = composer as r_2
          composerImpl.X(5004770)
          val action = third as Function1<*, *>
          // Here f(), not h(), checks the action for changes; a changed action produces a fresh
          // ActionLambda(3) wrapping it, which becomes the click handler.
          val actionChanged = composerImpl.f(action)
          var remembered = composerImpl.L()
          if (actionChanged || remembered == l.a) {
            remembered = ActionLambda(3, action)
            composerImpl.i0(remembered)
          }
          val onClick = remembered as Function0<*>
          composerImpl.p(false)
          k0_2.a(painter, "Rensa sökfältet", K_2.l(modifier, false, null, onClick, 15), color, composerImpl, 56, 0)
        }
      }
      5 -> {
        if ((changed and 3) == 2 && (composer as r_2).A()) {
          (composer as r_2).R()
        } else {
          val selectedTab = (third as SelectableOption).id
          // Only the option whose id equals selectedId gets the drawing below; every other option
          // emits nothing.
          if ((first as String?) == selectedTab) {
            val base = y0.m_2.b
            val size = 20f
            // The outer box uses 20f, the same value passed to N.e_2.a; the inner image gets 10f
            // and the brandElement color, over an iconBackground fill.
            val modifier = C0.h_2.c(O0_2.b(O0_2.l(base, size), size), N.e_2.a(size))
            val scheme = second as IColorService
            val withBackground = K_2.g(modifier, themeColor("iconBackground", scheme), B_2.b)
            val measurePolicy = G.s_2.d(y0.c_2.r, false)
            val composerImpl = composer as r_2
            val keyHash = composerImpl.T.hashCode()
            val locals = composerImpl.l()
            val materialized = y0.a_2.c(composer, withBackground)
            val nodeFactory = Y0.g_2.b
            composerImpl.b0()
            if (composerImpl.S) {
              composerImpl.k(nodeFactory)
            } else {
              composerImpl.l0()
            }
            k0.s_2.F(Y0.g_2.f, measurePolicy, composer)
            k0.s_2.F(Y0.g_2.e, locals, composer)
            // Unlike kind 3, the key hash and Y0.g_2.h steps go through the k0.s_2.v and k0.s_2.B
            // helpers instead of inline checks.
            k0.s_2.v(composer, keyHash, Y0.g_2.g)
            k0.s_2.B(composer, Y0.g_2.h)
            k0.s_2.F(Y0.g_2.d, materialized, composer)
            val boxScope = x_2.a
            val painter = V6.e_2.f(2131230918, composer, 6)
            val color = themeColor("brandElement", scheme)
            val colorFilter = F0.m_2(color, 5)
            K_2.d(painter, boxScope.a(O0_2.l(base, 10f), y0.c_2.v), null, null, 0.0f, colorFilter, composer, 56, 56)
            composerImpl.p(true)
          }
        }
      }
      else -> {
        if ((changed and 3) == 2 && (composer as r_2).A()) {
          (composer as r_2).R()
        } else {
          // Every kind outside 0–5 lands here: first must hold the a0_2 state, second an
          // ActionTarget and third a Lazy, and all three key the cached CallbackLambda of kind 18.
          val painter = V6.e_2.f(2131231250, composer, 6)
          val modifier = y0.m_2.b
          val composerImpl = composer as r_2
          composerImpl.X(-1746271574)
          val state = first as a0_2
          val stateChanged = composerImpl.f(state)
          val target = second as ActionTarget
          val targetInvalid = stateChanged or composerImpl.h(target)
          val lazyValue = third as Lazy<*>
          val invalid = targetInvalid or composerImpl.h(lazyValue)
          var remembered = composerImpl.L()
          if (invalid || remembered == l.a) {
            remembered = CallbackLambda(target, state, lazyValue, 18)
            composerImpl.i0(remembered)
          }
          val onClick = remembered as Function0<*>
          composerImpl.p(false)
          // The cached click handler is attached to the image, and 0L is passed in the position
          // that kind 0 uses for its tint.
          k0_2.a(painter, null, G.d_2.z(K_2.l(modifier, false, null, onClick, 15), 8f), 0L, composerImpl, 56, 8)
        }
      }
    }
  }
}
