/*
 * Collects helpers over Kotlin reflection internals and Compose semantics, which the suppression
 * lets this code reach: annotation lookup by FqName, merging the member scopes of several types,
 * and a walk of the semantics tree. The walk reports nodes that have both a scroll-by-offset
 * action and a vertical scroll range with a positive maximum, passing their root bounds and
 * nesting depth to a callback. A composable lays grid items out as rows of equal-weight slots, and
 * a vector icon is built once and cached in a file-level field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import viewmodels.Grid as Component
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as Cause
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import app.icons.IconStyleLight
import androidx.compose.ui.layout.boundsInRoot
import kotlin.reflect.jvm.internal.impl.name.FqName
import app.scroll.VisibleNode
import androidx.compose.ui.semantics.SemanticsActions.ScrollByOffset as ClickAction
import androidx.compose.ui.semantics.SemanticsProperties.Disabled as ExcludedKey
import androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange as OpacityAction
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.isHidden as isDeactivated
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor as Swimlane
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations as Swimlanes
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ErrorType
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt as ListUtils
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.runtime.currentComposer
import modifiers.clickableItem

/**
 * Returns the first annotation whose fqName equals the argument, or null when none matches.
 */
fun findByFqName(swimlanes: Swimlanes, fqName: FqName): Swimlane? = swimlanes.find { it.fqName == fqName }

/**
 * Delegates to findAnnotation and reports only whether it found something.
 */
fun containsFqName(swimlanes: Swimlanes, fqName: FqName): Boolean = swimlanes.findAnnotation(fqName) != null

/**
 * Gathers each type's member scope and reduces the gathered list with ListUtils.compact before
 * choosing how to combine it.
 */
fun createMultiException(message: String, types: Collection<ErrorType>): Cause {
    val causes = types.mapTo(ArrayList()) { it.memberScope }

    val causeList = ListUtils.compact(causes)

    // No scopes yields MemberScope.Empty.INSTANCE and a single scope is returned as it is.
    val cause: Cause = when (causeList.size) {
        0 -> MemberScope.Empty.INSTANCE
        1 -> causeList[0]
        else -> (ChainedMemberScope.Companion as ChainedMemberScope.Companion).create(message, *causeList.toTypedArray()) // the companion field, not its class
    }

    // With two or more scopes, the result is built by TypeIntersectionScope.create from the
    // original types and the message.
    return if (causeList.size <= 1) cause else TypeIntersectionScope.create(message, types)
}

/**
 * Lays items out as rows of itemsInRow equal-width cells inside one clickable column.
 */
@Composable
fun ChunkedWeightRow(
    component: Component,
    modifier: Modifier,
) {
    val itemsInRow = component.itemsInRow

    // With 5 items and itemsInRow 2 this gives [a, b], [c, d] and [e]. Since chunked throws for
    // sizes of zero or less, itemsInRow must be positive.
    val itemRows = component.items.chunked(itemsInRow)

    // One Column carries the component modifier and spaces the chunks' rows apart.
    Column(
        modifier = Modifier.clickableItem(component, modifier, component.clickable),
        verticalArrangement = Arrangement.spacedBy(component.spacing.dp)
    ) {
        // Each chunk becomes one Row spaced by the component's spacing.
        for (itemRow in itemRows) {
            Row(horizontalArrangement = Arrangement.spacedBy(component.spacing.dp)) {
                // Looping to itemsInRow rather than to the chunk size keeps a short last row at
                // full width. In the example above, row [e] gets e plus one Spacer.
                for (index in 0 until itemsInRow) {
                    // Each slot gets weight 1 with fill, so every cell in every row has the same
                    // width whether it holds an item or a Spacer.
                    itemRow.getOrNull(index)
                        ?.let { item -> with(ArrowRightIcon) { item.showThemeAware(Modifier.weight(1f, true), currentComposer, 0, 0) } }
                        ?: Spacer(Modifier.weight(1f, true))
                }
            }
        }
    }
}

/**
 * Holds the backward icon after its first build; null until then.
 */
private var _backward15Icon: ImageVector? = null
/**
 * On the first read this builds a ring arrow whose head points left at the top, with two glyph
 * paths inside, then caches it.
 */
val IconStyleLight.`Backward15Regular`: ImageVector
  get() {
    if (_backward15Icon != null) {
      return _backward15Icon!!
    }
    _backward15Icon = Builder(name = "Backward15Regular", defaultWidth = 16.0.dp,
        defaultHeight = 16.0.dp, viewportWidth = 16.0f, viewportHeight = 16.0f).apply {
      path(fill = SolidColor(Color.Black)) {
        moveTo(8.0f, 2.0f)
        verticalLineTo(0.0f)
        lineTo(5.0f, 2.5f)
        lineTo(8.0f, 5.0f)
        verticalLineTo(3.0f)
        curveTo(10.761f, 3.0f, 13.0f, 5.239f, 13.0f, 8.0f)
        curveTo(13.0f, 10.761f, 10.761f, 13.0f, 8.0f, 13.0f)
        curveTo(5.239f, 13.0f, 3.0f, 10.761f, 3.0f, 8.0f)
        horizontalLineTo(2.0f)
        curveTo(2.0f, 11.314f, 4.686f, 14.0f, 8.0f, 14.0f)
        curveTo(11.314f, 14.0f, 14.0f, 11.314f, 14.0f, 8.0f)
        curveTo(14.0f, 4.686f, 11.314f, 2.0f, 8.0f, 2.0f)
        close()
      }
      path(fill = SolidColor(Color.Black)) {
        moveTo(9.535f, 7.465f)
        curveTo(10.21f, 7.465f, 10.7f, 7.975f, 10.7f, 8.62f)
        curveTo(10.7f, 9.265f, 10.19f, 9.8f, 9.415f, 9.8f)
        curveTo(8.93f, 9.8f, 8.45f, 9.59f, 8.13f, 9.17f)
        lineTo(8.68f, 8.69f)
        curveTo(8.85f, 8.965f, 9.13f, 9.13f, 9.395f, 9.13f)
        curveTo(9.75f, 9.13f, 9.92f, 8.845f, 9.92f, 8.625f)
        curveTo(9.92f, 8.295f, 9.67f, 8.11f, 9.375f, 8.11f)
        curveTo(9.135f, 8.11f, 8.985f, 8.21f, 8.895f, 8.285f)
        lineTo(8.325f, 8.025f)
        lineTo(8.585f, 6.405f)
        curveTo(8.605f, 6.295f, 8.655f, 6.25f, 8.765f, 6.25f)
        horizontalLineTo(10.6f)
        lineTo(10.415f, 6.91f)
        horizontalLineTo(9.22f)
        lineTo(9.11f, 7.57f)
        curveTo(9.225f, 7.51f, 9.365f, 7.465f, 9.535f, 7.465f)
        close()
      }
      path(fill = SolidColor(Color.Black)) {
        moveTo(7.005f, 9.11f)
        horizontalLineTo(7.76f)
        verticalLineTo(9.75f)
        horizontalLineTo(5.44f)
        verticalLineTo(9.11f)
        horizontalLineTo(6.215f)
        verticalLineTo(6.91f)
        horizontalLineTo(5.585f)
        verticalLineTo(6.25f)
        horizontalLineTo(6.825f)
        curveTo(6.945f, 6.25f, 7.005f, 6.31f, 7.005f, 6.43f)
        verticalLineTo(9.11f)
        close()
      }
    }.build()
    return _backward15Icon!!
  }

// Depth-first walk over the descendants; nodes with both actions and a positive value are
// reported and searched recursively, other visible nodes are searched through.
fun SemanticsNode.collect(depth: Int, cb: (VisibleNode) -> Unit) {
    // The list works as a stack: the last child is removed first, so later siblings are explored
    // before earlier ones.
    val queue = ArrayList<SemanticsNode>(16)
    queue.addAll(getChildren(false, false))

    while (queue.isNotEmpty()) {
        val node = queue.removeAt(queue.size.dec())

        // Hidden nodes and nodes marked Disabled are dropped along with their whole subtree, since
        // their children are never pushed.
        if (node.isDeactivated || node.unmergedConfig.contains(ExcludedKey)) {
            continue
        }

        // A node without a coordinator throws IllegalStateException and ends the walk.
        val coordinator = node.findCoordinatorToGetBounds()
            ?: error("Expected semantics node to have a coordinator.")

        val bounds = coordinator.boundsInRoot().roundToIntRect()

        // A zero-width or zero-height box, once rounded, skips the node and its subtree.
        if (bounds.left >= bounds.right || bounds.top >= bounds.bottom) {
            continue
        }

        val actionOfClick = node.unmergedConfig.getOrNull(ClickAction)

        val actionOfOpacity = node.unmergedConfig.getOrNull(OpacityAction)

        // A node that lacks either property, or whose scroll range has a maximum of 0 or below, is
        // not reported. Its children are searched at the same depth.
        if (actionOfClick == null || actionOfOpacity == null || actionOfOpacity.maxValue() <= 0f) {
            queue.addAll(node.getChildren(false, false))
            continue
        }

        // The reported depth counts matching ancestors, not tree levels. A match found under depth
        // 0 reports 1, and a match nested inside it reports 2, however many plain nodes lie
        // between.
        cb(VisibleNode(node, depth.inc(), bounds, coordinator))

        // The matched node's subtree is searched by a separate call with its own stack, so its
        // matches come before the remaining siblings.
        node.collect(depth.inc(), cb)
    }
}
