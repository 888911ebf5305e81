/*
 * Lays out one swipe page: the player host, optionally wrapped in pull-to-refresh, then a
 * tap-catching overlay while the sheet is expanded, the item sheet and a back button. All inputs
 * arrive through the constructor. invoke must run inside a BoxWithConstraints so that the
 * collapsed sheet offset can be measured from its max height. The sheet's anchors are pushed into
 * the shared AnchoredDraggableState from a LaunchedEffect, and taps on the overlay animate that
 * same state to Collapsed.
 */
package app.news.ui

import android.content.Context
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.player.settings.PlaybackPreferencesViewModel
import app.settings.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
internal class SwipeItemContent(
    private val density: Density,
    private val reservedHeight: Int,
    private val expandedAnchor: Float,
    private val bottomPadding: Dp,
    private val refreshEnabled: Boolean,
    private val onRefresh: (() -> Unit)?,
    private val sheetBottomPadding: Dp,
    private val coroutineScope: CoroutineScope,
    private val item: NewsSwipeVideoItem?,
    private val sheetState: AnchoredDraggableState<SheetPosition>,
    private val hideBackButton: Boolean,
    private val autoplay: Boolean,
    private val viewModel: SwipeFeedViewModel,
    private val context: Context,
    private val playerManager: PlaybackPreferencesViewModel,
    private val onSwipe: (NewsSwipeVideoItem) -> Unit,
    private val preferenceManager: PreferenceManager,
    private val expandedState: State<Boolean>,
    private val mutedState: MutableState<Boolean>,
    private val refreshingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The sheet rests between the expanded offset and the bottom of the available height.
        val collapsedAnchor = with(density) { scope.maxHeight.toPx() } - reservedHeight
        // Example: a maxHeight of 800dp at density 2 is 1600px; with a reservedHeight of 200, the
        // collapsed anchor sits at 1400px, while the expanded anchor stays at the offset passed
        // in.
        val anchors =
            DraggableAnchors {
                SheetPosition.Expanded at expandedAnchor
                SheetPosition.Collapsed at collapsedAnchor
            }
        // The anchors object is rebuilt on every composition, but updateAnchors only runs when one
        // of the two offsets changes. The sheet keeps its value (Closed at first, which has no anchor:
        // offset 0, the sheet hidden), where Compose 1.8 would snap to the anchor nearest its offset.
        LaunchedEffect(expandedAnchor, collapsedAnchor) {
            sheetState.updateAnchors(anchors, sheetState.currentValue)
        }

        // The bottom padding applies to both the refresh container and the plain container, so the
        // player keeps the same size either way.
        val modifier = Modifier.fillMaxSize().padding(bottom = bottomPadding)
        // Built once as a lambda so that both branches below share the same host call.
        val content: @Composable BoxScope.() -> Unit = {
            SwipePlayerScreenHost(
                autoplay,
                viewModel,
                context,
                coroutineScope,
                playerManager,
                sheetState,
                onSwipe,
                preferenceManager,
                expandedState,
                mutedState,
            )(this)
        }
        // Copied to a local so that the null check smart-casts and refresh can be called inside
        // the lambda.
        val refresh = onRefresh
        if (refreshEnabled && refresh != null) {
            // Sets refreshingState to true before refresh runs; this class never sets it back to
            // false, so the indicator stays until the owner of that state resets it.
            PullToRefreshBox(
                isRefreshing = refreshingState.value,
                onRefresh = {
                    refreshingState.value = true
                    refresh()
                },
                modifier = modifier,
                content = content,
            )
        } else {
            Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
                content()
            }
        }

        // While the sheet is expanded, a full-size box drawn after the player takes taps above the
        // sheet's bottom padding, without a ripple, and collapses the sheet instead of letting the
        // taps reach the player.
        if (expandedState.value) {
            // remember keeps one interaction source across recompositions while the overlay stays
            // shown.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = sheetBottomPadding)
                    .clickable(interactionSource = interactionSource, indication = null) {
                        coroutineScope.launch { sheetState.animateTo(SheetPosition.Collapsed) }
                    },
            )
        }

        // Drawn after the overlay so that the sheet is layered above it; with no item, there is no
        // sheet.
        if (item != null) {
            scope.ItemContent(sheetState, sheetBottomPadding, item.items)
        }

        if (!hideBackButton) {
            // A missing dispatcher owner makes the click do nothing.
            val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
            IconButton(
                onClick = { backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
                modifier =
                    with(scope) {
                        // Aligned to the top-start corner of the constraints scope, below the
                        // status bar, with a 48dp touch target.
                        Modifier
                            .statusBarsPadding()
                            .padding(start = 2.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
                            .align(Alignment.TopStart)
                    }.size(48.dp),
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    }
}
