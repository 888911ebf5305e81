/*
 * Loads Lottie compositions from raw resources or assets through LottieCompositionFactory tasks,
 * and shows a guide index as a scrollable list. loadLottieComposition suspends until the task
 * reports success or failure, then loads any images and fonts on Dispatchers.IO.
 * rememberCompositionResult runs that load in a LaunchedEffect keyed on the spec and completes a
 * remembered result object. showGuideIndex draws the guide title, then a LazyColumn that opens
 * scrolled to the active section.
 */
package app.support

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.colormap.ColorProvider
import app.database.GuideClick
import app.io.MultiCaseLambda
import app.prefs.drawParagraph
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.airbnb.lottie.compose.LottieCompositionResultImpl
import com.airbnb.lottie.compose.LottieCompositionSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.roundToInt
import viewmodels.GuideIndex

/**
 * When a cache key equals this sentinel, createCompositionTask falls back to a library-style key:
 * none for raw resources, or "asset_" plus the asset name.
 */
private const val DefaultCacheKey = "__LottieInternalDefaultCacheKey__"

internal suspend fun loadLottieComposition(
    context: Context,
    source: LottieCompositionSpec,
    animationFileName: String,
    destinationDir: String,
    cacheKey: String,
    cacheFile: String,
): LottieComposition {
    // cacheFile is the key under which the composition task is cached
    val value = createCompositionTask(context, source, cacheFile)

    // The isCompleted guard stops a second resume when a listener fires after the continuation has
    // already resumed or been cancelled.
    val composition = suspendCancellableCoroutine<LottieComposition> { cont ->
        value.addListener { loaded -> if (!cont.isCompleted) cont.resume(loaded) }
        value.addFailureListener { error -> if (!cont.isCompleted) cont.resumeWithException(error) }
    }
    // Image and font loading run only when the composition declares any images or fonts, and they
    // run off the caller's dispatcher.
    if (composition.images.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            loadImagesFromAssets(context, composition, animationFileName)
        }
    }

    if (composition.fonts.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            loadFontsFromAssets(context, composition, destinationDir, cacheKey)
        }
    }
    return composition
}

/**
 * Only RawRes and Asset specs are handled; any other spec type throws
 * NoWhenBranchMatchedException.
 */
internal fun createCompositionTask(
    context: Context,
    source: LottieCompositionSpec,
    cacheKey: String,
): LottieTask<LottieComposition> {
    if (source is LottieCompositionSpec.RawRes) {
        if (cacheKey == DefaultCacheKey) {
            val resId = source.resId
            return LottieCompositionFactory.fromRawRes(context, resId)
        }
        return LottieCompositionFactory.fromRawRes(context, source.resId, cacheKey)
    }
    if (source is LottieCompositionSpec.Asset) {
        if (cacheKey == DefaultCacheKey) {
            // For example, an asset named "anim.json" gets the key "asset_anim.json".
            val key = "asset_" + source.assetName
            return LottieCompositionFactory.fromAsset(context, source.assetName, key)
        }
        return LottieCompositionFactory.fromAsset(context, source.assetName, cacheKey)
    }
    throw NoWhenBranchMatchedException()
}

@Composable
fun rememberCompositionResult(spec: LottieCompositionSpec): LottieCompositionResultImpl {
    // This always returns false, so the first failure completes the result exceptionally and the
    // loop below runs its body once.
    val resolverFactory: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
    val context = LocalContext.current
    // The result holder is recreated whenever the spec changes, so an old spec's outcome never
    // lands in a new holder.
    val result = remember(spec) {
        mutableStateOf(LottieCompositionResultImpl())
    }

    val key = DefaultCacheKey

    val task = remember(spec, key) {
        createCompositionTask(context, spec, key)
    }

    LaunchedEffect(spec, key) {
        var failedCount = 0
        var done = false
        while (!done) {
            try {
                // Arguments go in order: "" as animationFileName, "fonts/" as destinationDir,
                // ".ttf" as cacheKey and key as cacheFile.
                result.value.complete(loadLottieComposition(context, spec, "", "fonts/", ".ttf", key))
                done = true
            } catch (e: Throwable) {
                failedCount++
                if (!resolverFactory(failedCount, e)) {
                    result.value.completeExceptionally(e)
                    done = true
                }
            }
        }
    }

    return result.value
}

@Composable
fun showGuideIndex(
    guideIndex: GuideIndex,
    activeSectionId: String?,
    colorService: ColorProvider,
    clickCallback: (Any?) -> Unit,
) {
    val config = LocalContext.current.resources.configuration
    // 70% of the screen height in dp, e.g. 800dp gives 560.
    val constRes = (config.screenHeightDp * 0.7)

    val sectionToScrollTo = guideIndex.guideSections.indexOfFirst { it.sectionId == activeSectionId }

    // The list opens at the active section's index, or at 0 when no section matches. Its scroll
    // offset is minus half of constRes, e.g. -280 for an 800dp screen.
    val listState = rememberLazyListState(sectionToScrollTo.takeIf { it != -1 } ?: 0, (-constRes * 0.5).roundToInt())

    val modifier = Modifier
    // The interop connection lets this column take part in nested scrolling with a View-based
    // scrolling parent.
    val columnModifier = Modifier.fillMaxSize().nestedScroll(rememberNestedScrollInteropConnection())
    Column(modifier = columnModifier) {
        val padding = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
        // The semantics properties are remembered, so recompositions reuse the same instance.
        val clickable = padding.semantics(mergeDescendants = false, properties = remember { GuideClick(21) })
        val text1 = guideIndex.title
        drawParagraph(text1, clickable)
        val padding1 = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp)
        // The list content is rebuilt only when one of these four inputs changes.
        val sectionAdapter = remember(activeSectionId, guideIndex, colorService, clickCallback) {
            MultiCaseLambda(guideIndex, colorService, clickCallback, activeSectionId, 6)
        }
        LazyColumn(state = listState, contentPadding = padding1, content = sectionAdapter)
    }
}
