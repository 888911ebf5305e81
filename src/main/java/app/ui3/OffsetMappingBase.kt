/*
 * Bundles an abstract offset mapper, which answers text segment-boundary queries through two
 * abstract index mappings, with a companion of hand-written Compose and coroutine helpers.
 * LayoutRowContent drives a ComposerImpl directly: it packs per-parameter change flags, then
 * remembers an item provider, semantic state, coroutine scope and measure policy in a fixed slot
 * order before emitting a vertical LazyLayout. BorderedSurface renders a one-line list item in the
 * same way, with text layers built by createBrushLayer. Library classes and methods are reached by
 * reflection, so the arguments passed here must match their constructor and method signatures. The
 * coroutine helpers build or wrap continuations around suspend blocks, and playRegularIcon caches
 * one vector icon in a static field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui3

import androidx.compose.foundation.gestures.Orientation as q1_2
import androidx.compose.material.Typography as n1_2
import androidx.compose.material.LocalTypography
import androidx.compose.runtime.State as e1_2
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.LazyListBeyondBoundsState
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProvider
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.lazy.layout.StickyItemsPlacement
import androidx.compose.foundation.lazy.layout.lazyLayoutBeyondBoundsModifier
import androidx.compose.foundation.lazy.layout.lazyLayoutSemantics
import androidx.compose.foundation.scrollingContainer
import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalGraphicsContext
import androidx.compose.ui.platform.LocalScrollCaptureInProgress
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.android.selection.SegmentFinder
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import app.icons.IconStyleLight
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Subclasses supply the two directional offset mappings, and the four SegmentFinder boundary
 * queries are expressed through them, with -1 meaning no boundary.
 */
abstract class OffsetMappingBase : SegmentFinder {
	/**
	 * A result of -1 means no mapping; nextStartBoundary reads it that way.
	 */
	abstract fun originalToTransformed(index: Int): Int

	/**
	 * Backward start boundaries come straight from the transformed-to-original mapping, so a -1
	 * from it passes through unchanged.
	 */
	override fun previousStartBoundary(index: Int): Int = transformedToOriginal(index)

	override fun nextEndBoundary(index: Int): Int = originalToTransformed(index)

	/**
	 * Counterpart of originalToTransformed; previousEndBoundary reads -1 from it as no result.
	 */
	abstract fun transformedToOriginal(index: Int): Int

	// Steps forward twice; gives up when either step has no result.
	override fun nextStartBoundary(index: Int): Int {
		// Example: if originalToTransformed maps 3 to 7 and 7 to -1, a call with 3 returns -1 even
		// though the first step succeeded; if 7 maps to 9 instead, it returns 7.
		val result = originalToTransformed(index)
		if (result == -1) return -1
		if (originalToTransformed(result) == -1) return -1
		return result
	}

	// Steps backward twice; gives up when either step has no result.
	override fun previousEndBoundary(index: Int): Int {
		val result = transformedToOriginal(index)
		if (result == -1) return -1
		if (transformedToOriginal(result) == -1) return -1
		// The value returned is the first step's; the second step only serves as a check.
		return result
	}

	companion object {
		@JvmField
		var _playRegular: ImageVector? = null

		/**
		 * Change states arrive packed three bits per parameter: ten slots in changed and four in
		 * changed1, plus bit 0 of changed as a force flag. Within a slot, 2 means same, 4
		 * different and 6 static, while 0 is uncertain and is resolved with impl.changed. Slot
		 * order differs from the parameter order.
		 */
		fun LayoutRowContent(
			changed: Int, changed1: Int, scrollEffect: OverscrollEffect?, scrollBehavior: FlingBehavior,
			content: LazyListScope.() -> Unit, verticalArrangement: Arrangement.Vertical, contentPadding: PaddingValues,
			state: LazyListState, composer: Composer, horizontalAlignment: Alignment.Horizontal, modifier: Modifier, scrollEnabled: Boolean,
		) {
			val impl = composer as ComposerImpl
			// The group key must be the same on every composition so the composer can match this
			// group's stored slots.
			impl.startRestartGroup(924924659)
			// Changed-flags for every parameter; the body is skipped when none of them changed.
			var dirty: Int
			// Slot 0 tracks modifier. If the caller left it uncertain, impl.changed picks 4
			// (different) or 2 (same); otherwise the caller's bits are kept.
			if ((changed and 6) == 0) {
				dirty = (if (impl.changed(modifier)) 4 else 2) or changed
			} else {
				dirty = changed
			}
			if ((changed and 0x30) == 0) {
				dirty = dirty or (if (impl.changed(state)) 32 else 16)
			}
			if ((changed and 0x180) == 0) {
				dirty = dirty or (if (impl.changed(contentPadding)) 256 else 128)
			}
			val unchangedBit = 1024
			if ((changed and 0xc00) == 0) {
				// Slots 3 and 4 compare the constants false and true, which are also handed to the
				// measure policy.
				dirty = dirty or (if (impl.changed(false)) 2048 else 1024)
			}
			if ((changed and 0x6000) == 0) {
				dirty = dirty or (if (impl.changed(true)) 16384 else 8192)
			}
			if ((0x30000 and changed) == 0) {
				dirty = dirty or (if (impl.changed(scrollBehavior)) 131072 else 65536)
			}
			if ((changed and 0x180000) == 0) {
				dirty = dirty or (if (impl.changed(scrollEnabled)) 1048576 else 524288)
			}
			if ((changed and 0xc00000) == 0) {
				dirty = dirty or (if (impl.changed(scrollEffect)) 8388608 else 4194304)
			}
			if ((changed and 0x6000000) == 0) {
				// Slot 8 is marked same without any comparison.
				dirty = dirty or 0x2000000
			}
			if ((changed and 0x30000000) == 0) {
				dirty = dirty or (if (impl.changed(horizontalAlignment)) 536870912 else 268435456)
			}
			// 0x1b0 forces slots 1 and 2 of dirty1 to 6 (static), so their later checks never call
			// impl.changed.
			var dirty1 = (if ((changed1 and 6) == 0) changed1 or (if (impl.changed(verticalArrangement)) 4 else 2) else changed1) or 0x1b0
			if ((changed1 and 0xc00) == 0) {
				dirty1 = dirty1 or (if (impl.changedInstance(content)) 2048 else unchangedBit)
			}
			// 0x12492493 keeps bit 0 and the low bit of each slot. The result equals 0x12492492
			// only when bit 0 is clear and every slot reads 2 or 6. A single slot at 4 clears its
			// low bit and forces execution. The dirty1 test works the same way for its four slots.
			if (impl.shouldExecute((0x12492493 and dirty) != 306783378 || (dirty1 and 0x493) != 1170, dirty and 1)) {
				impl.startDefaults()
				// On a restart (bit 0 set) with defaults still valid, the defaults group is
				// skipped.
				if ((changed and 1) != 0 && !impl.defaultsInvalid) {
					impl.skipToGroupEnd()
				}
				// Clears slot 8 (bits 25 to 27), the slot that was set without a comparison.
				val defaultsDirty = dirty and 0xf1ffffff.toInt()
				impl.endDefaults()
				val shifted3 = defaultsDirty shr 3
				// The shift by 3 moves state's slot (bits 4 to 6) into slot-0 position; for
				// example, a state flag of 32 (different) becomes 4.
				val stateBits = shifted3 and 0xe
				// Content's slot from dirty1 (bits 10 to 12) lands in slot-1 position, but only
				// the state slot decides providerInvalid.
				val providerBits = stateBits or ((dirty1 shr 6) and 0x70)
				// Holds the newest content lambda in a State, so the derived states below see new
				// content without the provider being rebuilt.
				val latestContent = (@Composable { rememberUpdatedState(content) } as (Composer, Int) -> State<LazyListScope.() -> Unit>)(impl, 0)
				// Slot value 4 counts as changed outright. Only a zero slot falls back to
				// impl.changed(state): (0 xor 6) = 6 > 4, but (2 xor 6) = 4 is not.
				val providerInvalid = ((providerBits and 0xe) xor 6) > 4 && impl.changed(state) || (providerBits and 6) == 4
				var itemProviderRef = impl.rememberedValue()
				val empty = Composer.Empty
				// The provider is built when the state changed or when the slot is still empty on
				// first composition.
				if (providerInvalid || itemProviderRef === empty) {
					val itemScope = LazyItemScopeImpl()
					itemScope.setMaxSize(Int.MAX_VALUE, Int.MAX_VALUE)
					val valueOwner = e1_2::class.java
					// With referential equality, each derived state reports a change only when its
					// block returns a new instance.
					val policy = referentialEqualityPolicy<Any?>()
					// Because latestContent.value is read inside the block, this recomputes
					// whenever the content lambda changes, producing a fresh
					// LazyListIntervalContent.
					val contentState = derivedStateOf(policy) { LazyListIntervalContent(latestContent.value) }
					// The provider is constructed reflectively from state, the interval content,
					// the item scope and a key-index map over state.nearestRange, in that order.
					// It re-derives whenever contentState yields new content.
					val providerState = derivedStateOf(policy) { (contentState.value as LazyListIntervalContent).let { Class.forName("androidx.compose.foundation.lazy.LazyListItemProviderImpl").declaredConstructors[0].apply { isAccessible = true }.newInstance(state, it, itemScope, NearestRangeKeyIndexMap(state.nearestRange, it)) } }
					// A property reference to providerState.value doubles as a () ->
					// LazyListItemProvider, so every call reads the current derived provider.
					itemProviderRef = providerState::value
					impl.updateRememberedValue(itemProviderRef)
				}
				val itemProvider = itemProviderRef as () -> LazyListItemProvider
				val shifted9 = defaultsDirty shr 9
				// Packs state's slot with slot 4 (the constant true); the 9-bit shift moves slot 4
				// into slot-1 position.
				val scrollBits = stateBits or (shifted9 and 0x70)
				val stateChanged = ((scrollBits and 0xe) xor 6) > 4 && impl.changed(state) || (scrollBits and 6) == 4
				// Infix or evaluates both sides, so the state check always runs. The semantic
				// state is rebuilt when either state or the true flag changed.
				val scrollInvalid = (((scrollBits and 0x70) xor 0x30) > 32 && impl.changed(true) || (scrollBits and 0x30) == 32) or stateChanged
				var semanticStateRef = impl.rememberedValue()
				if (scrollInvalid || semanticStateRef === empty) {
					semanticStateRef = LazyLayoutSemanticState(state, true)
					impl.updateRememberedValue(semanticStateRef)
				}
				val semanticState = semanticStateRef as LazyLayoutSemanticState
				var scopeRef = impl.rememberedValue()
				// The scope is created once for this slot and is not replaced when the state
				// changes.
				if (scopeRef === empty) {
					scopeRef = createCompositionCoroutineScope(EmptyCoroutineContext, impl)
					impl.updateRememberedValue(scopeRef)
				}
				val coroutineScope = scopeRef as CoroutineScope
				val localGraphics = impl.consume(LocalGraphicsContext)
				val defaultBehavior: StickyItemsPlacement?
				if (!impl.consume(LocalScrollCaptureInProgress)) {
					defaultBehavior = StickyItemsPlacement.StickToTopPlacement
				} else {
					defaultBehavior = null
				}
				val shifted18 = dirty1 shl 18
				// Repacks the slots for the policy checks. State, contentPadding, false and true
				// keep slots 1 to 4, horizontalAlignment moves from slot 9 to slot 6, dirty1 slots
				// 1 and 2 go to slots 7 and 8, and verticalArrangement goes to slot 9. Example:
				// verticalArrangement flagged 4 becomes 4 shl 27 = 536870912, which counts as
				// changed without a call to impl.changed.
				val policyDirty = (defaultsDirty and 0xfff0) or (shifted9 and 0x380000) or (shifted18 and 0x1c00000) or
					(shifted18 and 0xe000000) or ((dirty1 shl 27) and 0x70000000)
				// Slot 5 is never read, and impl.changed(0) runs every time. Static slots 7 and 8
				// give 0 after the xor, so their impl.changed(null) calls are skipped.
				val measureChanged = (((policyDirty and 0x70) xor 0x30) > 32 && impl.changed(state) || (policyDirty and 0x30) == 32) or
					(((policyDirty and 0x380) xor 0x180) > 256 && impl.changed(contentPadding) || (policyDirty and 0x180) == 256) or
					(((policyDirty and 0x1c00) xor 0xc00) > 2048 && impl.changed(false) || (policyDirty and 0xc00) == 2048) or
					(((0xe000 and policyDirty) xor 0x6000) > 16384 && impl.changed(true) || (policyDirty and 0x6000) == 16384) or impl.changed(0) or
					(((policyDirty and 0x380000) xor 0x180000) > 1048576 && impl.changed(horizontalAlignment) || (policyDirty and 0x180000) == 1048576) or
					(((policyDirty and 0x1c00000) xor 0xc00000) > 8388608 && impl.changed(null))
				val policyChanged = (((policyDirty and 0xe000000) xor 0x6000000) > 67108864 && impl.changed(null)) or measureChanged or
					(((policyDirty and 0x70000000) xor 0x30000000) > 536870912 && impl.changed(verticalArrangement) || (policyDirty and 0x30000000) == 536870912) or
					// The graphics context and sticky placement are always compared, since they
					// are read here rather than passed in.
					impl.changed(localGraphics) or impl.changed(defaultBehavior)
				val cachedPolicy = impl.rememberedValue()
				val measurePolicyRef: Any?
				if (!policyChanged && cachedPolicy !== empty) {
					measurePolicyRef = cachedPolicy
				} else {
					// Thirteen arguments go to the reflective constructor. Their order and types
					// must match the library class exactly, or newInstance throws.
					measurePolicyRef = Class.forName("androidx.compose.foundation.lazy.LazyListKt\$rememberLazyListMeasurePolicy\$1\$1").declaredConstructors[0].apply { isAccessible = true }.newInstance(state, true, contentPadding, false, itemProvider, verticalArrangement, null, 0, coroutineScope, localGraphics, defaultBehavior, horizontalAlignment, null)
					impl.updateRememberedValue(measurePolicyRef)
				}
				val measurePolicy = measurePolicyRef as LazyLayoutMeasurePolicy
				val orientation = q1_2.Vertical
				val scrollModifier: Modifier
				if (scrollEnabled) {
					// Distinct replace-group keys keep the two branches' remembered slots apart
					// when scrollEnabled flips.
					impl.startReplaceGroup(-2077147368)
					// Uses the unshifted state slot plus an unconditional impl.changed(0) check to
					// decide whether the beyond-bounds state is rebuilt.
					val keyChanged = (((shifted3 and 0xe) xor 6) > 4 && impl.changed(state) || (shifted3 and 6) == 4) or impl.changed(0)
					var scrollStateRef = impl.rememberedValue()
					if (keyChanged || scrollStateRef === empty) {
						scrollStateRef = LazyListBeyondBoundsState(state, 0)
						impl.updateRememberedValue(scrollStateRef)
					}
					scrollModifier = Modifier.lazyLayoutBeyondBoundsModifier(scrollStateRef as LazyListBeyondBoundsState, state.beyondBoundsInfo, false, orientation)
					impl.endReplaceGroup()
				} else {
					impl.startReplaceGroup(-2076718545)
					impl.endReplaceGroup()
					scrollModifier = Modifier
				}
				(@Composable { LazyLayout(
					itemProvider,
					(
						modifier.then(state.remeasurementModifier).then(state.awaitLayoutModifier).lazyLayoutSemantics(itemProvider, semanticState, orientation, scrollEnabled, false)
							.then(scrollModifier).then(state.itemAnimator.modifier)
					).scrollingContainer(state, orientation, scrollEnabled, false, scrollBehavior, state.internalInteractionSource, false, scrollEffect,
					),
					state.prefetchState, measurePolicy) } as (Composer, Int) -> Unit)(impl, 0,
				)
			} else {
				// Nothing changed and skipping is allowed, so the previous output is kept.
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				// The restart lambda reruns this function with the same arguments and bit 0 set in
				// changed.
				scope.updateScope { c, _ -> LayoutRowContent(updateChangedFlags(changed or 1), updateChangedFlags(changed1), scrollEffect, scrollBehavior, content, verticalArrangement, contentPadding, state, c, horizontalAlignment, modifier, scrollEnabled) }
			}
		}

		fun BorderedSurface(
			modifier: Modifier, enabled: Boolean,
			secondaryContent: ComposableLambda?, primaryContent: ComposableLambda?,
			composer: Composer, changed: Int,
		) {
			var enabledState = enabled
			val impl = composer as ComposerImpl
			impl.startRestartGroup(1618131318)
			// 0x6db0 sets slots 1 to 4 to 6 (static), so of those only modifier is compared. The
			// mask test then depends on bit 0 and on slots 0, 5 and 6.
			val dirty = (if (impl.changed(modifier)) 4 else 2) or changed or 0x6db0
			if (impl.shouldExecute((0x92493 and dirty) != 599186, dirty and 1)) {
				val typography = impl.consume(LocalTypography)
				// createBrushLayer returns null only for null content, so a null primaryContent
				// throws at the !!.
				val primary = createBrushLayer(typography.subtitle1, (@Composable { ContentAlpha.high } as (Composer, Int) -> Float)(impl, 0), primaryContent)!!
				(@Composable { ContentAlpha.medium } as (Composer, Int) -> Float)(impl, 0)
				(@Composable { ContentAlpha.high } as (Composer, Int) -> Float)(impl, 0)
				val secondaryAlpha = (@Composable { ContentAlpha.high } as (Composer, Int) -> Float)(impl, 0)
				// The result is null when secondaryContent is null and is passed on as such.
				val secondary = createBrushLayer(typography.caption, secondaryAlpha, secondaryContent)
				var semanticsAction = impl.rememberedValue()
				// The no-op semantics block is remembered once, so the same lambda instance is
				// reused on every composition.
				if (semanticsAction === Composer.Empty) {
					semanticsAction = { _: SemanticsPropertyReceiver -> }
					impl.updateRememberedValue(semanticsAction)
				}
				// The true argument is mergeDescendants, so the item's children merge into one
				// semantics node.
				val merged = modifier.semantics(true, semanticsAction as SemanticsPropertyReceiver.() -> Unit)
				impl.startReplaceGroup(-961949257)
				// Calls ListItem on the OneLine INSTANCE by reflection, passing merged, null,
				// primary and secondary, then flags 24624 and 0. The listed parameter types must
				// match the method, or lookup fails with NoSuchMethodException.
				Class.forName("androidx.compose.material.OneLine").let { it.getDeclaredMethod("ListItem", Modifier::class.java, Function2::class.java, Function2::class.java, Function2::class.java, Composer::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).apply { isAccessible = true }.invoke(it.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null), merged, null, primary, secondary, impl, 24624, 0) }
				impl.endReplaceGroup()
				// From here on, the restart lambda passes true for enabled, whatever value was
				// first given.
				enabledState = true
			} else {
				impl.skipToGroupEnd()
			}
			val scope = impl.endRestartGroup()
			if (scope != null) {
				scope.updateScope { c, _ -> BorderedSurface(modifier, enabledState, secondaryContent, primaryContent, c, updateChangedFlags(changed or 1)) }
			}
		}

		fun createBrushLayer(
			bgColor: TextStyle, borderColor: Float,
			content: ComposableLambda?,
		): ComposableLambda? {
			if (content == null) return null
			// Proportional line-height alignment, trimmed at both the first and last line.
			val lineStyle = LineHeightStyle(LineHeightStyle.Alignment.Proportional, LineHeightStyle.Trim.Both)
			// The constructor receives borderColor, bgColor, lineStyle and content in that order.
			val layer = Class.forName("androidx.compose.material.ListItemKt\$applyTextStyle\$1").declaredConstructors[0].apply { isAccessible = true }.newInstance(borderColor, bgColor, lineStyle, content)
			// A fixed key with tracking enabled lets the composer identify this lambda's group
			// across compositions.
			return composableLambdaInstance(-1000595778, true, layer)
		}

		fun createSuspendContinuation(
			block: Function2<Any?, Any?, Any?>, receiver: Continuation<Any?>, completion: Continuation<Any?>,
		): Continuation<*> {
			// Blocks that are BaseContinuationImpl build their own continuation; the wrappers below are used
			// only for other blocks.
			if (block is BaseContinuationImpl) {
				// create returns a new continuation bound to receiver and completion that has not
				// started; it runs only once resumed.
				return block.create(receiver, completion)
			}
			val context = completion.context
			if (context === EmptyCoroutineContext) {
				return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
			}
			return (block as suspend Any?.() -> Any?).createCoroutineUnintercepted(receiver, completion)
		}

		// Built once, then served from the cache.
		fun playRegularIcon(icons: IconStyleLight): ImageVector {
			val cached = _playRegular
			if (cached != null) {
				return cached
			}
			// A 16dp square with a 16 by 16 viewport, so one path unit equals one dp.
			val builder = ImageVector.Builder("PlayRegular", 16.0f.dp, 16.0f.dp, 16.0f, 16.0f)
			val defaultFillType = DefaultFillType
			val fill = SolidColor(Color.Black)
			val nodes = ArrayList<Any>(32)
			// The path is a triangle: its left edge runs along x 5.243 from y 2.685 to 13.315, and
			// its tip sits at (12.757, 8.0), the viewport's vertical middle.
			nodes.add(PathNode.MoveTo(5.243f, 2.685f))
			nodes.add(PathNode.VerticalTo(13.315f))
			nodes.add(PathNode.LineTo(12.757f, 8.0f))
			nodes.add(PathNode.LineTo(5.243f, 2.685f))
			nodes.add(PathNode.Close)
			builder.addPath(nodes as List<PathNode>, PathFillType.NonZero, fill = fill, fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f)
			val icon = builder.build()
			// Stored so that later calls return this same instance.
			_playRegular = icon
			return icon
		}

		/**
		 * Anything that is not a ContinuationImpl is returned as given.
		 */
		fun interceptedOrSelf(continuation: Continuation<Any?>): Continuation<Any?> =
			(continuation as? ContinuationImpl)?.intercepted() ?: continuation

		fun invokeWithWrappedCompletion(
			block: Function2<Any?, Any?, Any?>, receiver: Any?, completion: Continuation<Any?>,
		): Any? {
			val context = completion.context
			// The stdlib helper is reached by reflection; it wraps completion in a continuation
			// that the block receives as its own.
			val wrapped = Class.forName("kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt").getDeclaredMethod("createSimpleCoroutineForSuspendFunction\$IntrinsicsKt__IntrinsicsJvmKt", Continuation::class.java).apply { isAccessible = true }.invoke(null, completion)
			// The result is whatever the block returns, which may be the coroutine suspension
			// marker rather than a value.
			return block.invoke(receiver, wrapped)
		}
	}
}
