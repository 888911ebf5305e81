/*
 * Builds the Compose UI for a vertical swipe video player: floating share buttons, a subtitle and
 * text overlay, a draggable bottom sheet of content items, a delayed loading animation and an
 * overlay that dismisses itself. SwipePlayerScreen collects the view model's state and works out
 * the current page's item and item state. It owns the AnchoredDraggableState for the sheet,
 * reports each settled sheet value back to the view model, and closes the sheet on back or when
 * the item stops being expanded. It then passes all of this to SwipeItemContent, which runs inside
 * a BoxWithConstraints. ShareButtons, PlayerContent and ItemContent extend a Box scope so they can
 * align themselves within the parent box.
 */
package app.news.ui

import android.content.res.Configuration
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContent
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import se.norsazo.player.common.MediaPlayer
import se.norsazo.player.ui.screen.Subtitles
import se.norsazo.player.ui.theme.DefaultSubtitleTextStyle
import se.norsazo.player.ui.viewmodel.SwipeViewState
import app.content.ContentItem
import app.content.ui.ContentItemView
import app.settings.PreferenceManager
import app.preferences.SubtitleSize
import app.preferences.fontSize
import app.player.settings.PlaybackPreferencesViewModel
import app.ui.modifier.fadingEdges
import app.news.ui.SheetPosition as SheetValue

/**
 * Insets used to keep overlays clear of the bottom system UI; before API 30 the safe content
 * area is used instead of the navigation bars.
 */
@Composable
private fun bottomInsets(): WindowInsets =
    if (Build.VERSION.SDK_INT < 30) WindowInsets.safeContent else WindowInsets.navigationBars

/**
 * Stacks two translucent round buttons at the bottom end, with More above Share; the More click
 * does not call a handler but sets a flag so that the composable onMoreClick is composed in the
 * next composition.
 */
@Composable
fun BoxScope.ShareButtons(
    onShareClick: () -> Unit,
    onMoreClick: @Composable () -> Unit,
) {
    // Remembered so the flag set by the click outlives the recomposition it triggers; it is the
    // only link between the click and composing onMoreClick.
    var showMore by remember { mutableStateOf(false) }
    // The more content is composed once after a click, then the flag is reset
    if (showMore) {
        onMoreClick()
        // Writing state during composition schedules another recomposition in which this branch is
        // skipped, so whatever onMoreClick shows must keep its own state to stay visible.
        showMore = false
    }
    // The inset padding comes before the fixed padding, so the 12dp end and 34dp bottom margins
    // are measured from the edge of the system bars, not from the screen edge.
    Box(
        modifier = Modifier
            .windowInsetsPadding(bottomInsets())
            .align(Alignment.BottomEnd)
            .padding(end = 12.dp, bottom = 34.dp)
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons use the same styling: zero elevation in every state and 80% alpha, so
            // the video stays partly visible through them.
            FloatingActionButton(
                onClick = { showMore = true },
                modifier = Modifier
                    .alpha(0.8f)
                    .size(48.dp),
                shape = CircleShape,
                containerColor = Color(0xFF1B1B1B),
                contentColor = Color.White,
                elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
            ) {
                Icon(Icons.Default.MoreVert, contentDescription = null)
            }
            FloatingActionButton(
                onClick = onShareClick,
                modifier = Modifier
                    .alpha(0.8f)
                    .size(48.dp),
                shape = CircleShape,
                containerColor = Color(0xFF1B1B1B),
                contentColor = Color.White,
                elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp),
            ) {
                Icon(Icons.Default.Share, contentDescription = null)
            }
        }
    }
}

/**
 * Draws subtitles and the item's text over the video, with a dark gradient behind the text that is
 * sized from the measured height of the overlay column.
 */
@Composable
fun BoxScope.PlayerContent(
    modifier: Modifier,
    isFlipped: Boolean,
    player: MediaPlayer,
    item: NewsSwipeVideoItem,
    controlsVisible: Boolean,
    paused: Boolean,
    hidden: Boolean,
    playbackPreferences: PlaybackPreferencesViewModel,
) {
    // Fully visible unless hidden, or unless the controls are hidden while playing:
    // controlsVisible=false with paused=true gives 1, controlsVisible=false with paused=false
    // gives 0, and hidden=true always gives 0. Because alpha 0 keeps the layout, the column is
    // still measured.
    val overlayAlpha = if (hidden || !controlsVisible && !paused) 0f else 1f
    // Null emissions are dropped, and MEDIUM is used until the first non-null value arrives.
    val subtitleSize by playbackPreferences.quality.filterNotNull()
        .collectAsState(initial = SubtitleSize.MEDIUM)
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The smallest width does not change with rotation, so a phone counts as small in both
    // orientations.
    val isSmallScreen = configuration.smallestScreenWidthDp < 600
    val density = LocalDensity.current
    // Holds the column height in pixels, written by onSizeChanged below; the gradient waits for
    // this first measurement, so it appears one frame after the column.
    var columnHeight by remember { mutableStateOf(0) }
    if (!isFlipped && columnHeight > 0) {
        // The gradient covers the bottom 80% of the column: a 500px column gives a 400px band that
        // darkens to 40% black at the bottom. It is not drawn when flipped.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(with(density) { (columnHeight * 0.8f).toDp() })
                .alpha(overlayAlpha)
                .background(
                    Brush.verticalGradient(
                        0f to Color.Transparent,
                        0.3f to Color.Black.copy(alpha = 0.16f),
                        0.6f to Color.Black.copy(alpha = 0.34f),
                        1f to Color.Black.copy(alpha = 0.4f),
                    )
                )
        )
    }
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .alpha(overlayAlpha)
            .onSizeChanged { columnHeight = it.height }
    ) {
        // Minimum subtitle area height in dp: 80 for a small screen in landscape, 45 for a small
        // screen in portrait, 60 otherwise.
        val subtitleMinHeight = if (isLandscape && isSmallScreen) 80 else if (isSmallScreen) 45 else 60
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .heightIn(min = subtitleMinHeight.dp)
        ) {
            // When flipped, the subtitles are lifted 16dp.
            Subtitles(
                Modifier
                    .offset(y = if (isFlipped) (-16).dp else 0.dp)
                    .align(Alignment.BottomCenter),
                player,
                textStyle = DefaultSubtitleTextStyle.copy(fontSize = subtitleSize.fontSize),
            )
        }
        // The caller's modifier applies only to this text box; in flipped mode the box stays
        // empty.
        Box(modifier = modifier) {
            if (!isFlipped) {
                val insets = bottomInsets()
                val scrollState = rememberScrollState()
                // Height is capped at two thirds of the screen: an 800dp screen gives about 533dp,
                // and longer text scrolls. The same scroll state drives the 72dp fading edges at
                // the top and bottom.
                Column(
                    modifier = Modifier
                        .windowInsetsPadding(insets)
                        .fillMaxWidth()
                        .padding(top = 25.dp, end = 76.dp, bottom = 34.dp)
                        .heightIn(max = (configuration.screenHeightDp.toFloat() / 3 * 2).dp)
                        .verticalScroll(scrollState)
                        .fadingEdges(scrollState, 72.dp, 72.dp)
                ) {
                    // The compact item list is used only on small screens in landscape.
                    val items = if (isLandscape && isSmallScreen) item.itemsCompact else item.items
                    items.forEach { ContentItemView(it) }
                }
            }
        }
    }
}

/**
 * Draws a sheet panel of fixed height sheetHeight with rounded top corners at the bottom of the
 * parent. Only the 44dp handle row is bound to anchoredDraggable, so drags on the list scroll it
 * instead of moving the sheet.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BoxWithConstraintsScope.ItemContent(
    sheetState: AnchoredDraggableState<SheetValue>,
    sheetHeight: Dp,
    items: ImmutableList<ContentItem>,
) {
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .height(sheetHeight)
            .background(
                Color.Black.copy(alpha = 0.92f),
                RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
            )
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Drag handle
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .anchoredDraggable(sheetState, Orientation.Vertical),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .size(width = 36.dp, height = 5.dp)
                        .background(Color.White.copy(alpha = 0.4f), RoundedCornerShape(3.dp))
                )
            }
            // The list fills the height below the handle; its scroll state is remembered here, so
            // the scroll position resets whenever ItemContent leaves composition.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                items.forEach { ContentItemView(it) }
            }
        }
    }
}

/**
 * Shows nothing for the first 500ms, so loads that finish quickly never flash the animation;
 * LaunchedEffect(Unit) runs the timer once each time this enters composition.
 */
@Composable
fun LoadingAnimation() {
    var showAnimation by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(500)
        showAnimation = true
    }
    if (showAnimation) {
        Box {
            // Loads a raw resource by numeric id; the composition is null until loading finishes.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131886087))
            // The clip runs from 20% progress to the end and reverses on each repeat, so it swings
            // back and forth forever.
            LottieAnimation(
                composition = composition,
                modifier = Modifier.fillMaxSize(),
                clipSpec = LottieClipSpec.Progress(0.2f),
                iterations = LottieConstants.IterateForever,
                reverseOnRepeat = true,
            )
        }
    }
}

/**
 * Fades content in and out depending on [isVisible].
 *
 * @param isVisible Whether the content is shown.
 * @param onDismiss A callback to be invoked when the content is dismissed.
 */
@Composable
fun DismissableSheet(isVisible: Boolean, onDismiss: () -> Unit) {
    // Keyed on isVisible, so onDismiss fires 3 seconds after each time the content becomes visible.
    // Hiding it cancels the pending timer.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            delay(3_000)
            onDismiss()
        }
    }
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // An empty full-screen box that only catches touches: a tap anywhere dismisses at once,
        // without waiting for the timer.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onDismiss)
        )
    }
}

/**
 * Collects the view model's state, holds the sheet state and derived sheet values, and delegates
 * drawing to SwipeItemContent.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalLayoutApi::class)
@Composable
fun SwipePlayerScreen(
    swipeViewModel: SwipeFeedViewModel,
    onNavigate: (NewsSwipeVideoItem) -> Unit,
    preferenceManager: PreferenceManager,
    playbackPreferences: PlaybackPreferencesViewModel,
    isActive: Boolean,
    onClose: () -> Unit,
    consumeNavigationBars: Boolean,
    isInPictureInPicture: Boolean,
) {
    val showLoading = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val density = LocalDensity.current
    // The sheet height limit in pixels is 60% of the screen height: an 800dp screen at density
    // 2.75 gives 480dp, which is 1320px.
    val maxSheetHeight = with(density) { (LocalConfiguration.current.screenHeightDp * 0.6f).dp.toPx() }
    // Uses whichever of the status bar and display cutout reaches further down, in pixels.
    val topInset = maxOf(
        WindowInsets.statusBars.getTop(density),
        WindowInsets.displayCutout.getTop(density)
    )
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // Created once, with only Closed anchored at 0f, so the sheet cannot move until its anchors
    // are updated. Releases more than 56dp past an anchor, or faster than 125dp per second, settle
    // on the next anchor.
    val sheetState = remember {
        AnchoredDraggableState(
            initialValue = SheetValue.Closed,
            anchors = DraggableAnchors { SheetValue.Closed at 0f },
            positionalThreshold = { with(density) { 56.dp.toPx() } },
            velocityThreshold = { with(density) { 125.dp.toPx() } },
            snapAnimationSpec = tween(durationMillis = 300),
            decayAnimationSpec = decayAnimationSpec,
        )
    }
    val viewState by swipeViewModel.viewState.collectAsState()
    val currentIndex = viewState.currentPage
    // A page with no entry falls back to a default ItemState.
    val itemState = viewState.videoStates[currentIndex] ?: ItemState()
    val swipeState = swipeViewModel.state.collectAsState().value as? SwipeViewState.SwipeState
    // Null when the state is not SwipeState, when the index is outside the list, or when the item
    // is not a NewsSwipeVideoItem.
    val currentItem = swipeState?.mediaItems?.getOrNull(currentIndex) as? NewsSwipeVideoItem

    // Only a value equal to false closes the sheet; turning expanded on leaves it where it is.
    LaunchedEffect(itemState.isExpanded) {
        if (itemState.isExpanded == false) {
            sheetState.animateTo(SheetValue.Closed)
        }
    }
    LaunchedEffect(sheetState, swipeViewModel) {
        // snapshotFlow emits the current value first and then each change, so the view model also
        // receives the initial Closed value; settledValue changes only after an animation ends,
        // not during a drag.
        snapshotFlow { sheetState.settledValue }.collect { swipeViewModel.onSheetValueChanged(it) }
    }

    // A NaN offset is read as 0.
    val sheetOffset = if (sheetState.offset.isNaN()) 0f else sheetState.offset
    val sheetOffsetDp = with(density) { sheetOffset.toDp() }
    // The offset is capped at maxSheetHeight: an offset of 1500px with a maximum of 1320px gives
    // 1320px, then converted to dp.
    val visibleSheetOffsetDp = with(density) { minOf(sheetOffset, maxSheetHeight).toDp() }
    // derivedStateOf means only a change of this boolean re-enables or disables the back handler,
    // not every offset change.
    val isSheetOpen by remember { derivedStateOf { sheetState.currentValue != SheetValue.Closed } }
    // Compose 1.8's targetValue is the anchor nearest the offset even for Closed, which has none: a closed sheet has no target.
    val sheetTargetValue = remember { derivedStateOf { sheetState.currentValue != SheetValue.Closed && sheetState.targetValue == SheetValue.Expanded } }
    // Enabled only while the sheet is open, so otherwise back goes to the other handlers.
    BackHandler(enabled = isSheetOpen) {
        scope.launch { sheetState.animateTo(SheetValue.Closed) }
    }
    // Latches to true the first time the screen state is SwipeState and is never reset here.
    val hasShownContent = remember { mutableStateOf(false) }
    val screenState = swipeViewModel.state.collectAsState().value
    LaunchedEffect(screenState, hasShownContent.value) {
        if (screenState is SwipeViewState.SwipeState) {
            hasShownContent.value = true
        }
    }
    // When consumeNavigationBars is set, any descendant padding with navigation bar insets, such
    // as bottomInsets on API 30 and later, adds nothing.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black, RectangleShape)
            .then(
                if (consumeNavigationBars) {
                    Modifier.consumeWindowInsets(WindowInsets.navigationBars)
                } else {
                    Modifier
                }
            )
            .testTag("SwipePlayerScreen")
    ) {
        // SwipeItemContent returns a function that is called with this BoxWithConstraintsScope;
        // the arguments are positional, so their order must match its parameter list.
        SwipeItemContent(
            density,
            topInset,
            maxSheetHeight,
            visibleSheetOffsetDp,
            isActive,
            onClose,
            sheetOffsetDp,
            scope,
            currentItem,
            sheetState,
            consumeNavigationBars,
            isInPictureInPicture,
            swipeViewModel,
            context,
            playbackPreferences,
            onNavigate,
            preferenceManager,
            sheetTargetValue,
            showLoading,
            hasShownContent,
        )(this)
    }
}
