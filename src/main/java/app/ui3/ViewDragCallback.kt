/*
 * Renders navigation dialog destinations in Compose and declares the callback hooks of a view-drag
 * helper. renderDialogs collects the navigator's back stack and keeps the entries that are at
 * least STARTED. It hands the whole stack to renderDialogDestinations, so each entry gets a
 * lifecycle observer tied to the visible list. It then opens one Dialog per visible entry and
 * completes pending transitions in a LaunchedEffect. The companion also builds and caches a
 * language vector icon and filters hop-by-hop header names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.capturedKClass
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.content.ContinuationFunction
import app.content.DisposableObserver
import app.icons.IconStyleLight
import app.icons.PathBuilderFactory

/**
 * Subclasses must supply the six abstract drag callbacks; onViewCaptured and the two drag-range
 * getters have defaults.
 */
public abstract class ViewDragCallback {

	public companion object {
		/**
		 * Set by languageRegular on its first call and returned by it from then on.
		 */
		@JvmField
		public var cachedLanguageIcon: ImageVector? = null

		@JvmStatic
		@Composable
		public fun renderDialogs(dialogNavigator: DialogNavigator) {
			val saveableStateHolder = rememberSaveableStateHolder()
			// collectAsState recomposes this function whenever the navigator publishes a new back
			// stack.
			val backStack = dialogNavigator.backStack.collectAsState()
			val entries = backStack.value
			val isInspecting = LocalInspectionMode.current
			// Outside of inspection mode only entries that are at least STARTED are shown.
			val visibleBackStack = remember(entries) {
				// Rebuilt only when the back-stack list changes; as a SnapshotStateList, later
				// changes made to it by anything holding it are tracked by Compose.
				SnapshotStateList<NavBackStackEntry>().apply {
					addAll(entries.filter { isInspecting || it.lifecycle.currentState >= Lifecycle.State.STARTED })
				}
			}
			// Receives the full back stack, not only the visible entries, so an entry that is not
			// yet STARTED still gets an observer.
			renderDialogDestinations(visibleBackStack, backStack.value)
			val transitionsInProgress = dialogNavigator.transitionInProgress.collectAsState()
			// Remembered without keys, so the same list lives across recompositions; it is shared
			// by every dialog's BaseCardView and by completeDialogTransitions.
			val trackedEntries = remember { SnapshotStateList<NavBackStackEntry>() }
			for (entry in visibleBackStack) {
				val destination = entry.destination as DialogNavigator.Destination
				// Keyed on navigator and entry, so each Dialog keeps the same dismiss callback
				// across recompositions.
				val onDismiss = remember(dialogNavigator, entry) {
					ContinuationFunction(26, dialogNavigator, entry) as () -> Unit
				}
				Dialog(
					onDismissRequest = onDismiss,
					properties = destination.dialogProperties
				) {
					BaseCardView(entry, dialogNavigator, saveableStateHolder, trackedEntries, destination)
				}
			}
			// Restarts whenever the set of transitions in progress changes. trackedEntries is the
			// same instance each time, so it does not restart the effect by itself.
			LaunchedEffect(transitionsInProgress.value, trackedEntries) {
				completeDialogTransitions(transitionsInProgress, dialogNavigator, trackedEntries)
			}
		}

		@JvmStatic
		@Composable
		public fun renderDialogDestinations(
			showingDestinations: SnapshotStateList<NavBackStackEntry>,
			backStack: Collection<NavBackStackEntry>,
		) {
			val isInspecting = LocalInspectionMode.current
			backStack.forEach { entry ->
				val lifecycle = entry.lifecycle
				// A new observer is created only when inspection mode, the visible list or the
				// entry changes.
				val lifecycleEffect = remember(
					isInspecting,
					showingDestinations,
					entry,
				) {
					DisposableObserver(entry, showingDestinations, isInspecting)
				}
				// Keyed on the entry's lifecycle. The observer is invoked with the effect scope,
				// and its result becomes the dispose handler. That handler runs when the entry
				// leaves composition or the lifecycle key changes.
				DisposableEffect(lifecycle) {
					lifecycleEffect(this)
				}
			}
		}

		@JvmStatic
		@OptIn(ExperimentalSerializationApi::class)
		public fun SerialDescriptor.resolveSource(): KClass<*>? {
			// Nullable wrappers are unwrapped recursively until a contextual descriptor is reached. Any
			// other subtype gives null.
			return capturedKClass
		}

		@JvmStatic
		public fun IconStyleLight.languageRegular(): ImageVector {
			val cached = cachedLanguageIcon
			if (cached != null) {
				return cached
			}
			val builder = ImageVector.Builder("LanguageRegular", 16.0f.dp, 16.0f.dp, 16.0f, 16.0f)
			val color = Color.Black
			val outlineFill = SolidColor(color)
			// Two closed subpaths make the outline. The inner one runs from 2,2.5 to 14,11.5 with
			// a point at 8,13.463. The outer one runs from 1,1.5 to 15,12.5 with a rounded point
			// near 8,14.7.
			val outline = PathBuilderFactory.startPath(6.317f, 11.5f, 8.0f, 13.463f)
			outline.lineTo(9.683f, 11.5f)
			outline.horizontalLineTo(14.0f)
			outline.verticalLineTo(2.5f)
			outline.horizontalLineTo(2.0f)
			outline.verticalLineTo(11.5f)
			outline.horizontalLineTo(6.317f)
			outline.close()
			outline.moveTo(15.0f, 1.5f)
			outline.verticalLineTo(12.5f)
			outline.horizontalLineTo(10.143f)
			outline.lineTo(8.38f, 14.557f)
			outline.curveTo(8.18f, 14.79f, 7.82f, 14.79f, 7.62f, 14.557f)
			outline.lineTo(5.857f, 12.5f)
			outline.horizontalLineTo(1.0f)
			outline.verticalLineTo(1.5f)
			outline.horizontalLineTo(15.0f)
			outline.close()
			// EvenOdd fill leaves the inner subpath's area empty, so only the one-unit band
			// between the two outlines is painted.
			builder.addPath(outline.nodes, PathFillType.EvenOdd, fill = outlineFill, fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f)
			val defaultFillType = DefaultFillType
			val upperLineFill = SolidColor(color)
			// PathNode.Close is a single object, so both bar lists can share it.
			val close = PathNode.Close
			// Two filled bars, each 10 by 1, span x 3 to 13 at y 6.5 to 7.5 and y 8.5 to 9.5,
			// inside the frame.
			val upperLine = arrayListOf(
				PathNode.MoveTo(13.0f, 6.5f),
				PathNode.HorizontalTo(3.0f),
				PathNode.VerticalTo(7.5f),
				PathNode.HorizontalTo(13.0f),
				PathNode.VerticalTo(6.5f),
				close,
			)
			builder.addPath(upperLine, PathFillType.NonZero, fill = upperLineFill, fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f)
			val lowerLineFill = SolidColor(color)
			val lowerLine = arrayListOf(
				PathNode.MoveTo(13.0f, 8.5f),
				PathNode.HorizontalTo(3.0f),
				PathNode.VerticalTo(9.5f),
				PathNode.HorizontalTo(13.0f),
				PathNode.VerticalTo(8.5f),
				close,
			)
			builder.addPath(lowerLine, PathFillType.NonZero, fill = lowerLineFill, fillAlpha = 1.0f, strokeAlpha = 1.0f, strokeLineWidth = 1.0f, strokeLineJoin = StrokeJoin.Bevel, strokeLineMiter = 1.0f)
			val icon = builder.build()
			cachedLanguageIcon = icon
			return icon
		}

		// True unless the header is a hop-by-hop header.
		@JvmStatic
		public fun isEndToEndHeader(key: String?): Boolean =
			!"Connection".equals(key, ignoreCase = true) &&
					!"Keep-Alive".equals(key, ignoreCase = true) &&
					!"Proxy-Authenticate".equals(key, ignoreCase = true) &&
					!"Proxy-Authorization".equals(key, ignoreCase = true) &&
					!"TE".equals(key, ignoreCase = true) &&
					!"Trailers".equals(key, ignoreCase = true) &&
					!"Transfer-Encoding".equals(key, ignoreCase = true) &&
					!"Upgrade".equals(key, ignoreCase = true)
	}

	public abstract fun onViewDragStateChanged(state: Int)

	public abstract fun onViewPositionChanged(changedView: View, left: Int, top: Int)

	public abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)

	public abstract fun tryCaptureView(
		view: View,
		childInfo: Int,
	): Boolean

	/**
	 * Optional hook that does nothing unless overridden.
	 */
	public open fun onViewCaptured(
		capturedChild: View,
		height: Int,
	) {
	}

	public abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

	public abstract fun clampViewPositionVertical(child: View, top: Int): Int

	/**
	 * Both drag ranges default to 0 unless a subclass overrides them.
	 */
	public open fun getViewHorizontalDragRange(view: View): Int {
		return 0
	}

	public open fun getViewVerticalDragRange(): Int {
		return 0
	}
}
