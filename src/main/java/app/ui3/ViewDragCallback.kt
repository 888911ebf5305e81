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
import androidx.lifecycle.Lifecycle
import app.content.ContinuationFunction
import app.content.DisposableObserver
import app.icons.IconStyleLight
import app.icons.PathBuilderFactory

public abstract class ViewDragCallback {

	public companion object {
		@JvmField
		public var cachedLanguageIcon: L0.f_2? = null

		@JvmStatic
		@Composable
		public fun renderDialogs(dialogNavigator: Z3.q_2) {
			val saveableStateHolder = rememberSaveableStateHolder()
			val backStack = dialogNavigator.b().e.collectAsState()
			val entries = backStack.value
			val isInspecting = LocalInspectionMode.current
			// Outside of inspection mode only entries that are at least STARTED are shown.
			val visibleBackStack = remember(entries) {
				SnapshotStateList<Y3.i_2>().apply {
					addAll(entries.filter { isInspecting || it.y.j.d >= Lifecycle.State.STARTED })
				}
			}
			// Lifecycle effects are attached to every entry of the full back stack, including
			// entries not yet shown.
			renderDialogDestinations(visibleBackStack, backStack.value)
			val transitionsInProgress = dialogNavigator.b().f.collectAsState()
			val trackedEntries = remember { SnapshotStateList<Y3.i_2>() }
			for (entry in visibleBackStack) {
				val destination = entry.s as Z3.p_2
				// Keyed on navigator and entry, so the same dismiss callback survives
				// recomposition for each dialog.
				val onDismiss = remember(dialogNavigator, entry) {
					ContinuationFunction(26, dialogNavigator, entry)
				}
				Dialog(
					onDismissRequest = onDismiss,
					properties = destination.w
				) {
					BaseCardView(entry, dialogNavigator, saveableStateHolder, trackedEntries, destination)
				}
			}
			// Restarts whenever the in-transition set or the tracked list changes.
			LaunchedEffect(transitionsInProgress.value, trackedEntries) {
				completeDialogTransitions(transitionsInProgress, dialogNavigator, trackedEntries)
			}
		}

		@JvmStatic
		@Composable
		public fun renderDialogDestinations(
			showingDestinations: SnapshotStateList<Y3.i_2>,
			backStack: Collection<Y3.i_2>,
		) {
			val isInspecting = LocalInspectionMode.current
			backStack.forEach { entry ->
				val lifecycle = entry.y.j
				val lifecycleEffect = remember(
					isInspecting,
					showingDestinations,
					entry,
				) {
					DisposableObserver(entry, showingDestinations, isInspecting)
				}
				// Keyed on the entry's lifecycle, so the effect is disposed and re-run only when
				// that object changes.
				DisposableEffect(lifecycle) {
					lifecycleEffect(this)
				}
			}
		}

		@JvmStatic
		public fun sc.g_2.resolveSource(): La.d_2<*>? {
			// Nested uc.n0_2 values are unwrapped recursively until an sc.b_2 is reached. Any
			// other subtype gives null.
			return when (this) {
				is sc.b_2 -> this.b
				is uc.n0_2 -> this.a.resolveSource()
				else -> null
			}
		}

		@JvmStatic
		public fun IconStyleLight.languageRegular(): L0.f_2 {
			// The cache ignores the receiver, so every IconStyleLight gets the same instance after
			// the first build.
			val cached = cachedLanguageIcon
			if (cached != null) {
				return cached
			}
			// 16 by 16 units, so every coordinate below lies between 0 and 16.
			val builder = L0.e_2("LanguageRegular", 16.0f, 16.0f, 16.0f, 16.0f)
			val color = F0.u_2.b
			val outlineFill = F0.X_2(color)
			val outline = PathBuilderFactory.startPath(6.317f, 11.5f, 8.0f, 13.463f)
			outline.g(9.683f, 11.5f)
			outline.f(14.0f)
			outline.i(2.5f)
			outline.f(2.0f)
			outline.i(11.5f)
			outline.f(6.317f)
			outline.d()
			outline.h(15.0f, 1.5f)
			outline.i(12.5f)
			outline.f(10.143f)
			outline.g(8.38f, 14.557f)
			outline.e(8.18f, 14.79f, 7.82f, 14.79f, 7.62f, 14.557f)
			outline.g(5.857f, 12.5f)
			outline.f(1.0f)
			outline.i(1.5f)
			outline.f(15.0f)
			outline.d()
			L0.e_2.d(builder, outline.b, 1, outlineFill, 1.0f, 1.0f, 1.0f, 2, 1.0f)
			val defaultFillType = L0.M_2.a
			val upperLineFill = F0.X_2(color)
			val close = L0.j_2.c
			val upperLine = arrayListOf(
				L0.n_2(13.0f, 6.5f),
				L0.l(3.0f),
				L0.A_2(7.5f),
				L0.l(13.0f),
				L0.A_2(6.5f),
				close,
			)
			L0.e_2.d(builder, upperLine, 0, upperLineFill, 1.0f, 1.0f, 1.0f, 2, 1.0f)
			val lowerLineFill = F0.X_2(color)
			// Same shape as upperLine, moved down by 2.0 units.
			val lowerLine = arrayListOf(
				L0.n_2(13.0f, 8.5f),
				L0.l(3.0f),
				L0.A_2(9.5f),
				L0.l(13.0f),
				L0.A_2(8.5f),
				close,
			)
			L0.e_2.d(builder, lowerLine, 0, lowerLineFill, 1.0f, 1.0f, 1.0f, 2, 1.0f)
			val icon = builder.e()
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
	 * A no-op by default. Subclasses override it only when they need to react to capture.
	 */
	public open fun onViewCaptured(
		capturedChild: View,
		height: Int,
	) {
	}

	public abstract fun clampViewPositionHorizontal(child: View, left: Int): Int

	public abstract fun clampViewPositionVertical(child: View, top: Int): Int

	/**
	 * A range of 0 by default, so subclasses that allow horizontal dragging must override this.
	 */
	public open fun getViewHorizontalDragRange(view: View): Int {
		return 0
	}

	public open fun getViewVerticalDragRange(): Int {
		return 0
	}
}
