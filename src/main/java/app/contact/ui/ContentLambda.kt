@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.contact.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.BoxScopeInstance
import app.compose3.SelectionLambdaG as ActionLambda
import androidx.compose.ui.platform.ComposeView
import callbacks.CallbackLambda
import app.content.TaskDispatcher
import app.notifications2.NotificationSettingsFragment as EditableListFragment
import app.notifications2.TopicItemsFetcher as ListChangeHandler
import androidx.compose.material3.TooltipScope
import androidx.compose.material3.Icon
import actions.ActionDispatcher as ActionTarget
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Updater
import app.ui.MetaBuilder as ComposeLambda
import androidx.compose.material3.animateTooltip
import viewmodels.GuideSection as SelectableOption
import app.ui3.NotificationSettings as ListContent
import app.ui3.drawSettingsSections as SelectableListContent
import app.ui3.themeColor
import service.IColorService
import app.notifications.NotificationSettingsFragment as ListFragment
import notification.bff.BffNotificationGroup as ListState
import notification.bff.BffNotificationTopic
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** Composable content lambdas; [kind] selects which body runs. */
class ContentLambda(
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val kind: Int,
) : (Composer, Int) -> Unit {
  /**
   * selectedId goes to first, colorService to second and option to third, matching what kind 5
   * reads.
   */
  constructor(selectedId: String, option: SelectableOption, colorService: IColorService) :
    this(selectedId, colorService, option, 5)

  override fun invoke(composer: Composer, changed: Int) {
    when (kind) {
      0 -> {
        // When the low two bits of changed equal 2 and A() is true, the body is skipped through
        // R(). Every kind except 3 uses this check.
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val modifier = Modifier
          val vector = first as ImageVector?
          val colorService = second as IColorService
          // A vector icon wins over the resource id. When both are null, the branch still pairs X
          // with p(false) and draws nothing.
          if (vector != null) {
            val composerImpl = composer
            composerImpl.startReplaceGroup(1342326102)
            val tint = themeColor("textSecondary", colorService)
            // Both icon paths use a size of 20.
            val sized = modifier.size(20.dp)
            (@Composable { Icon(vector, null, sized, tint) } as (Composer, Int) -> Unit)(composerImpl, 0)
            composerImpl.endReplaceGroup()
          } else {
            val iconRes = third as Int?
            if (iconRes != null) {
              val composerImpl = composer
              composerImpl.startReplaceGroup(1342618215)
              val painter = (@Composable { painterResource(iconRes) } as (Composer, Int) -> Painter)(composerImpl, 0)
              val tint = themeColor("textSecondary", colorService)
              (@Composable { Icon(painter, null, modifier.size(20.dp), tint) } as (Composer, Int) -> Unit)(composerImpl, 0)
              composerImpl.endReplaceGroup()
            } else {
              val composerImpl = composer
              composerImpl.startReplaceGroup(1342894456)
              composerImpl.endReplaceGroup()
            }
          }
        }
      }
      1 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val listState = (third as MutableState<*>).value as ListState?
          val items = listState?.topics ?: emptyList()
          val composerImpl = composer
          composerImpl.startReplaceGroup(-1633490746)
          val fragment = first as ListFragment
          val fragmentChanged = composerImpl.changedInstance(fragment)
          val view = second as ComposeView
          val invalid = fragmentChanged or composerImpl.changedInstance(view)
          var remembered = composerImpl.rememberedValue()
          // The click lambda is rebuilt only when fragment or view changed, or when L() returned
          // Composer.Empty. Otherwise the stored instance is reused.
          if (invalid || remembered == Composer.Empty) {
            remembered = ComposeLambda(21, fragment, view)
            composerImpl.updateRememberedValue(remembered)
          }
          val onItemClick = remembered as Function2<*, *, *>
          composerImpl.endReplaceGroup()
          ListContent(items, onItemClick, fragment.colorService, composerImpl, 0)
        }
      }
      2 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val items = (third as MutableState<*>).value as List<ListState>
          val composerImpl = composer
          composerImpl.startReplaceGroup(-1633490746)
          val fragment = first as EditableListFragment
          val fragmentChanged = composerImpl.changedInstance(fragment)
          val view = second as ComposeView
          val invalid = fragmentChanged or composerImpl.changedInstance(view)
          var rememberedClick = composerImpl.rememberedValue()
          // One sentinel serves all three remembered values below.
          val empty = Composer.Empty
          if (invalid || rememberedClick == empty) {
            rememberedClick = ComposeLambda(23, fragment, view)
            composerImpl.updateRememberedValue(rememberedClick)
          }
          val onItemClick = rememberedClick as (BffNotificationTopic, Boolean) -> Unit
          composerImpl.endReplaceGroup()
          composerImpl.startReplaceGroup(5004770)
          // The action depends only on fragment, so a change to view alone does not rebuild it.
          val actionInvalid = composerImpl.changedInstance(fragment)
          var rememberedAction = composerImpl.rememberedValue()
          if (actionInvalid || rememberedAction == empty) {
            rememberedAction = TaskDispatcher(11, fragment)
            composerImpl.updateRememberedValue(rememberedAction)
          }
          val onAction = rememberedAction as () -> Unit
          composerImpl.endReplaceGroup()
          val listService = fragment.preferenceManager
          composerImpl.startReplaceGroup(5004770)
          // The change handler is likewise keyed on fragment alone.
          val handlerInvalid = composerImpl.changedInstance(fragment)
          var rememberedHandler = composerImpl.rememberedValue()
          if (handlerInvalid || rememberedHandler == empty) {
            rememberedHandler = ListChangeHandler(fragment)
            composerImpl.updateRememberedValue(rememberedHandler)
          }
          val onChange = rememberedHandler as ListChangeHandler
          composerImpl.endReplaceGroup()
          (@Composable { SelectableListContent(items, onItemClick, onAction, listService, onChange, fragment.colorService) } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
      }
      3 -> {
        // Kind 3 passes the low bit and the skip decision to O instead of using the A() check.
        val shouldCompose = (changed and 3) != 2
        val forceBit = changed and 1
        val composerImpl = composer
        if (composerImpl.shouldExecute(shouldCompose, forceBit)) {
          val modifier = Modifier.animateTooltip(first as Transition<Boolean>)
          val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
          val keyHash = composerImpl.compoundKeyHash
          val locals = composerImpl.currentCompositionLocalMap
          val materialized = composerImpl.materialize(modifier)
          val nodeFactory = ComposeUiNode.Constructor
          composerImpl.startReusableNode()
          // S chooses between k(nodeFactory) and l0() before the node's properties are set.
          if (composerImpl.inserting) {
            composerImpl.createNode(nodeFactory)
          } else {
            composerImpl.useNode()
          }
          Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
          Updater<ComposeUiNode>(composerImpl).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          // The key hash is written only when S is true or the stored value differs from it.
          if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            composerImpl.updateRememberedValue(keyHash); composerImpl.apply(keyHash, setKeyHash)
          }
          Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
          (second as ComposableLambda).invoke(third as TooltipScope, composerImpl, 6)
          composerImpl.endNode()
        } else {
          composerImpl.skipToGroupEnd()
        }
      }
      4 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else if ((first as String).isNotEmpty()) {
          val painter = (@Composable { painterResource(2131231056) } as (Composer, Int) -> Painter)(composer, 6)
          val color = themeColor("textPrimary", second as IColorService)
          val modifier = Modifier.padding(8.dp)
          val composerImpl = composer
          composerImpl.startReplaceGroup(5004770)
          val action = third as Function1<*, *>
          // The click wrapper is rebuilt only when action changed or nothing was stored yet.
          val actionChanged = composerImpl.changed(action)
          var remembered = composerImpl.rememberedValue()
          if (actionChanged || remembered == Composer.Empty) {
            remembered = ActionLambda(3, action)
            composerImpl.updateRememberedValue(remembered)
          }
          val onClick = remembered as Function0<*>
          composerImpl.endReplaceGroup()
          (@Composable { Icon(painter, "Rensa sökfältet", modifier.clickable(onClick = onClick as () -> Unit), color) } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
      }
      5 -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val selectedTab = (third as SelectableOption).sectionId
          // Only the option whose id equals selectedId draws the badge; every other option
          // composes nothing.
          if ((first as String?) == selectedTab) {
            val base = Modifier
            val size = 20f
            // The badge box is 20 by 20, and the icon inside it is 10, half that size.
            val modifier = base.width(size.dp).height(size.dp).clip(RoundedCornerShape(size.dp))
            val scheme = second as IColorService
            val withBackground = modifier.background(themeColor("iconBackground", scheme), RectangleShape)
            val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val composerImpl = composer
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentCompositionLocalMap
            val materialized = composer.materialize(withBackground)
            val nodeFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
              composerImpl.createNode(nodeFactory)
            } else {
              composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != keyHash) { composer.updateRememberedValue(keyHash); composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash) }
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            val boxScope = BoxScopeInstance
            val painter = (@Composable { painterResource(2131230918) } as (Composer, Int) -> Painter)(composer, 6)
            val color = themeColor("brandElement", scheme)
            val colorFilter = ColorFilter.tint(color, BlendMode.SrcIn)
            (@Composable { Image(painter, null, with(boxScope) { base.width(10.dp).align(Alignment.Center) }, colorFilter = colorFilter) } as (Composer, Int) -> Unit)(composer, 0)
            composerImpl.endNode()
          }
        }
      }
      else -> {
        if ((changed and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val painter = (@Composable { painterResource(2131231250) } as (Composer, Int) -> Painter)(composer, 6)
          val modifier = Modifier
          val composerImpl = composer
          composerImpl.startReplaceGroup(-1746271574)
          val state = first as MutableState<*>
          val stateChanged = composerImpl.changed(state)
          val target = second as ActionTarget
          val targetInvalid = stateChanged or composerImpl.changedInstance(target)
          val lazyValue = third as Lazy<*>
          // The click callback is rebuilt when any of state, target or lazyValue changed.
          val invalid = targetInvalid or composerImpl.changedInstance(lazyValue)
          var remembered = composerImpl.rememberedValue()
          if (invalid || remembered == Composer.Empty) {
            remembered = CallbackLambda(target, state, lazyValue, 18)
            composerImpl.updateRememberedValue(remembered)
          }
          val onClick = remembered as Function0<*>
          composerImpl.endReplaceGroup()
          (@Composable { Icon(painter, null, modifier.clickable(onClick = onClick as () -> Unit).padding(8.dp)) } as (Composer, Int) -> Unit)(composerImpl, 0)
        }
      }
    }
  }
}
