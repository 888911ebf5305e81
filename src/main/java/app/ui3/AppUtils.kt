/*
 * Gathers UI-layer helpers that do not call one another: a composable that hosts the consent
 * navigation flow, logging wrappers that check the log level before doing any work, two
 * calculations that shift an ellipsized text line back inside its layout, and a lookup from an
 * HTTP method name to a Ktor HttpMethod.
 */
package app.ui3

import android.graphics.Paint
import android.text.Layout
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import app.consent2.ConsentRepository
import app.onboarding.ConsentGraph
import app.onboarding.ConsentNavBuilder
import app.onboarding.EventFlows
import app.onboarding.ResultFlowEffect
import app.onboarding.StepFlowEffect
import app.onboarding.StepOne
import app.onboarding.StepTwo
import app.onboarding.Step
import app.support.UiSupport
import io.ktor.http.HttpMethod as ValueType
import kotlin.math.abs

object AppUtils {

    @JvmField
    var cachedVector: ImageVector? = null

    @Composable
    internal fun ConsentContent(
        onDone: (Any?) -> Unit,
        showBanner: Boolean,
        useStepTwo: Boolean,
        consentManagement: ConsentRepository,
    ) {
        // The bundle keys every remember below, so a new bundle recreates both flow effects and
        // the navigation builder.
        val bundle = ThemeUtils2.createLocalProviders()
        UiSupport.CollectFlowWithLifecycle(EventFlows.stepFlow, null, remember(bundle) { StepFlowEffect(bundle) })
        UiSupport.CollectFlowWithLifecycle(EventFlows.resultFlow, null, remember(bundle) { ResultFlowEffect(bundle) })
        val startDest: Step = if (useStepTwo) StepTwo.INSTANCE else StepOne.INSTANCE
        MenuIcon.NavigationHost(
            bundle,
            ConsentGraph.INSTANCE,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            remember(onDone, startDest, bundle, consentManagement, useStepTwo, showBanner) {
                // Keyed on all six inputs, so a change to any of them, including a new onDone
                // lambda, builds a new ConsentNavBuilder.
                ConsentNavBuilder(startDest, bundle, onDone, consentManagement, useStepTwo, showBanner)
            },
        )
    }

    internal fun logDebug(tag: String, format: String, arg: Any?) {
        val logTag = "TRuntime.$tag"
        // Checking the level first skips formatting when debug output is off for the prefixed tag,
        // for example TRuntime.Sync for tag Sync.
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, format.format(arg))
        }
    }

    internal fun logError(tag: String, message: String, e: Exception) {
        val logTag = "TRuntime.$tag"
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, e)
        }
    }

    internal fun ellipsisLeftOffset(
        layout: Layout,
        lineIndex: Int,
        ellipsisPaint: Paint,
    ): Float {
        val lineLeft = layout.getLineLeft(lineIndex)
        // Only ellipsized left-to-right lines whose left edge sits below zero are shifted; every
        // other line gets 0.
        if (layout.getEllipsisCount(lineIndex) > 0 &&
            layout.getParagraphDirection(lineIndex) == Layout.DIR_LEFT_TO_RIGHT
        && lineLeft < 0
        ) {
            val ellipsisLeft = layout.getLineStart(lineIndex) +
                layout.getEllipsisStart(lineIndex)
            val ellipsisStart = layout.getPrimaryHorizontal(ellipsisLeft) - lineLeft
            val ellipsisRight = ellipsisStart + ellipsisPaint.measureText("\u2026")

            // Example: line left -20, layout width 100, ellipsis x 50 and ellipsis width 10 give
            // ellipsisStart 70 and ellipsisRight 80, so centred lines return 20 + 10 = 30 and all
            // other alignments 20 + 20 = 40.
            return when (layout.getParagraphAlignment(lineIndex)) {
                Layout.Alignment.ALIGN_CENTER -> (abs(lineLeft) +
                    (layout.width - ellipsisRight) / 2f)

                else -> abs(lineLeft) + (layout.width - ellipsisRight)
            }
        }

        return 0f
    }

    internal fun ellipsisRightOffset(
        layout: Layout,
        lineIndex: Int,
        ellipsisPaint: Paint,
    ): Float {
        // Mirror of the left case for ellipsized right-to-left lines running past the right edge;
        // with width 100, line right 120, ellipsis x 50 and ellipsis width 10, ellipsisRight is
        // 80, giving -30 when centred and -40 otherwise.
        if (layout.getEllipsisCount(lineIndex) > 0 &&
            layout.getParagraphDirection(lineIndex) == Layout.DIR_RIGHT_TO_LEFT &&
            layout.width < layout.getLineRight(lineIndex)
        ) {

            val ellipsisLeft = layout.getLineStart(lineIndex) +
                layout.getEllipsisStart(lineIndex)
            val ellipsisStart = layout.getPrimaryHorizontal(ellipsisLeft)
            val ellipsisRight =
                (layout.getLineRight(lineIndex) - ellipsisStart) +
                    ellipsisPaint.measureText("\u2026")

            return when (layout.getParagraphAlignment(lineIndex)) {
                Layout.Alignment.ALIGN_CENTER ->
                    layout.width - layout.getLineRight(lineIndex) - (layout.width - ellipsisRight) / 2f

                else -> layout.width - layout.getLineRight(lineIndex) -
                (layout.width - ellipsisRight)
            }
        }

        return 0f
    }

    /**
     * Matching is exact and case-sensitive; any other string, such as a lowercase name, builds a
     * new ValueType holding the text unchanged.
     */
    internal fun findByValue(value: String): ValueType = when (value) {
        ValueType.Get.value -> ValueType.Get
        ValueType.Post.value -> ValueType.Post
        ValueType.Put.value -> ValueType.Put
        ValueType.Patch.value -> ValueType.Patch
        ValueType.Delete.value -> ValueType.Delete
        ValueType.Head.value -> ValueType.Head
        ValueType.Options.value -> ValueType.Options
        else -> ValueType(value)
    }
}
