/*
 * A two-argument function reference whose selector picks the handler: focus-change handlers for
 * NodeImpl and PinningNode, two type-relation checks, and a serial-descriptor test. The focus
 * handlers compare the before and after focus states and act only when the node is attached and
 * focus actually flipped. Gaining focus pins the node and records the handle; losing focus
 * releases and clears it. The NodeImpl handler also scrolls the node into view, invalidates
 * semantics and emits Focus/Unfocus interactions.
 */
package app.content

import focus.FocusState
import focus.FocusStateImpl
import interaction.Focus
import interaction.Unfocus
import interop.PinningNode
import json.ElementMarker
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import layoutnode.LayoutNodeUtils
import observers.PinObserver
import pin.PinHandle
import typecheck.TypeChecker
import typecheck.TypeCheckers
import types.TypeRef

class NodeChangeDispatcher(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val selector: Int) : FunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {
	override fun invoke(before: Any?, after: Any?): Any? = when(selector) {
		0 -> {
			val before = before as FocusState
			val after = after as FocusState
			val node = receiver as NodeImpl
			if(node.isAttached) {
				val is_ = (after as FocusStateImpl).isFocused
				val was = (before as FocusStateImpl).isFocused
				if(is_ != was) {
					node.onFocusChange?.invoke(is_)
					if(is_) {
						// Bringing the node into view runs in the node's own coroutine scope, so
						// it does not block this callback.
						node.coroutineScope.launch { nodeCoroutineStarter(node) }
						val pinned = Ref.ObjectRef<PinHandle?>()
						// Whatever handle the observer leaves in pinned is pinned and kept in
						// ownerScope, so a later focus loss can release it.
						LayoutNodeUtils.observeReads(node, ReadObserver(1, pinned, node))
						val lastAnchor = pinned.element
						lastAnchor?.pin()
						node.ownerScope = lastAnchor
						val noteLayoutNodePlacement = node.coordinates
						// Focused bounds are refreshed only once coordinates exist and their tail
						// is attached.
						if(noteLayoutNodePlacement != null && noteLayoutNodePlacement.tail.isAttached) node.updateFocusedBounds()
					} else {
						node.ownerScope?.release()
						node.ownerScope = null
						node.updateFocusedBounds()
					}
					LayoutNodeUtils.invalidateSemantics(node)
					val source = node.interactionSource
					if(source != null) {
						// Any Focus still recorded is ended with Unfocus before a new one is
						// emitted, so the source never holds two open focus interactions. The new
						// Focus is stored so that its matching Unfocus can be sent on loss.
						if(is_) {
							val scope = node.ownerGraphicsContext
							if(scope != null) {
								node.emitInteraction(source, Unfocus(scope))
								node.ownerGraphicsContext = null
							}
							val createGraphicsContext = Focus()
							node.emitInteraction(source, createGraphicsContext)
							node.ownerGraphicsContext = createGraphicsContext
						} else {
							val scope2 = node.ownerGraphicsContext
							if(scope2 != null) {
								node.emitInteraction(source, Unfocus(scope2))
								node.ownerGraphicsContext = null
							}
						}
					}
				}
			}
			Unit
		}
		1 -> {
			val before = before as TypeRef
			val after = after as TypeRef
			val checker = TypeCheckers.Default
			// Strict subtype check: types that are subtypes of each other in both directions give
			// false.
			checker.isSubtype(before, after) && !checker.isSubtype(after, before)
		}
		2 -> {
			val before = before as TypeRef
			val after = after as TypeRef
			(receiver as TypeChecker).isEqual(before, after)
		}
		3 -> {
			val before = before as SerialDescriptor
			val after = (after as Number).toInt()
			val marker = receiver as ElementMarker
			// True only when the element at that index is required and its descriptor is nullable;
			// the result is also stored on the marker.
			val g = !before.isElementOptional(after) && before.getElementDescriptor(after).isNullable
			marker.isUnmarkedNull = g
			g
		}
		else -> {
			val before = before as FocusState
			val after = after as FocusState
			val node = receiver as PinningNode
			if(node.isAttached) {
				val is_ = (after as FocusStateImpl).isFocused
				val was = (before as FocusStateImpl).isFocused
				if(is_ != was) {
					if(is_) {
						val pinned = Ref.ObjectRef<PinHandle?>()
						// Same pinning as selector 0, but with no callbacks, scrolling or
						// interactions.
						LayoutNodeUtils.observeReads(node, PinObserver(14, pinned, node))
						val lastAnchor = pinned.element
						lastAnchor?.pin()
						node.pinHandle = lastAnchor
					} else {
						node.pinHandle?.release()
						node.pinHandle = null
					}
				}
			}
			Unit
		}
	}
}
