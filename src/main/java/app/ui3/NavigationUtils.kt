/*
 * Formats dependency-injection bindings as readable strings, builds navigation options from a
 * builder lambda, and turns a subtitle timeline into timed cue groups for a consumer. emitRange
 * finds the first event at or after the requested start. It emits any cues already showing at that
 * start up to the next event, then calls emitGapAt for every later event. When all cues are
 * requested, it goes back and emits the earlier events as well. emitGapAt turns one event's cues
 * into a TimedCues lasting until the next event time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.ui3

import androidx.compose.ui.graphics.vector.ImageVector as VectorImage
import androidx.media3.common.util.Consumer as Receiver
import androidx.media3.extractor.text.CuesWithTiming as TimedCues
import androidx.media3.extractor.text.Subtitle as CueTimeline
import androidx.media3.extractor.text.SubtitleParser.OutputOptions as ParseOptions
import androidx.navigation.NavOptions as NavigationOptions
import androidx.navigation.NavOptionsBuilder as OptionsBuilder
import androidx.navigation.navOptions
import org.kodein.di.bindings.DIBinding as Binding
import org.kodein.type.TypeToken
import org.kodein.type.erasedOf

object NavigationUtils {

    @JvmField
    var vectorImage: VectorImage? = null

    /** Describes a [Binding] as its factory name and types, prefixed by its scope or context. */
    fun describeBinding(binding: Binding<*, *, *>): String {
        // A Unit argument type is left out, and any other is shown as an 'Arg -> ' prefix inside
        // the braces.
        val typeName = if (binding.argType == TypeToken.Unit) "" else binding.argType.simpleDispString() + " -> "
        // A scope wins over a context type, and a context is shown only when it is not Any.
        // Example: a Foo binding with an Int argument, scope S and factory name f reads
        // "scoped(S).f { Int -> Foo }".
        val scopeDesc = binding.scope?.let { "scoped(${erasedOf(it).simpleDispString()})." }
            ?: if (binding.contextType != TypeToken.Any) {
                "contexted<${binding.contextType.simpleDispString()}>()."
            } else {
                ""
            }
        return "${scopeDesc}${binding.factoryName()} { $typeName${binding.createdType.simpleDispString()} }"
    }

    /**
     * Builds [NavigationOptions] from an [OptionsBuilder] lambda.
     */
    fun buildNavOptions(optionsBuilder: (OptionsBuilder) -> Unit): NavigationOptions {
        // NavOptionsBuilder and NavOptions.Builder keep their fields private: the library builds them.
        return navOptions(optionsBuilder)
    }

    /**
     * Emits the cues that start at event [index], lasting until the next event time.
     */
    fun emitGapAt(billboard: CueTimeline, index: Int, consumer: Receiver<Any?>) {
        val start = billboard.getEventTime(index)

        val cues = billboard.getCues(start)

        if (!cues.isEmpty()) {
            // Non-empty cues at the final event have no later event to end them, so this case
            // throws IllegalStateException. Empty cues there pass without output.
            if (index == billboard.eventTimeCount - 1) throw IllegalStateException()
            val duration = billboard.getEventTime(index + 1) - billboard.getEventTime(index)
            // A zero or negative gap between event times emits nothing.
            if (duration > 0)
                consumer.accept(TimedCues(cues, start, duration))
        }
    }

    /**
     * Emits the timed cues of [billboard] from the range's start time onwards and, if all
     * cues are requested, the earlier ones after them.
     */
    fun emitRange(billboard: CueTimeline, range: ParseOptions, consumer: Receiver<Any?>) {
        var suggestedIndex: Int
        // -9223372036854775807 (Long.MIN_VALUE + 1) is treated as no start time. Emission then
        // begins at index 0, and the partial-interval steps below are skipped.
        if (range.startTimeUs == -9223372036854775807L)
            suggestedIndex = 0
        else {
            // The first event strictly after the start is used, with -1 mapped to eventTimeCount
            // so the loop below runs zero times. An event exactly at the start is stepped back
            // onto so it is included. Example: with events 0, 1000 and 2000, start 1000 gives
            // index 1 and start 1500 gives index 2.
            suggestedIndex = billboard.getNextEventTimeIndex(range.startTimeUs).let { if (it == -1) billboard.eventTimeCount else it }
            if (suggestedIndex > 0 && billboard.getEventTime(suggestedIndex - 1) == range.startTimeUs) {
                suggestedIndex--
            }
        }

        var foundMiddle = false
        if (range.startTimeUs != -9223372036854775807L && suggestedIndex < billboard.eventTimeCount) {
            val cues = billboard.getCues(range.startTimeUs)
            val nextTime = billboard.getEventTime(suggestedIndex)
            // When the start falls inside an interval that already shows cues, only its tail from
            // the start to the next event is emitted. Example: start 1500 emits the cues at 1500
            // with duration 500 and sets foundMiddle.
            if (!cues.isEmpty()
                && range.startTimeUs < nextTime
            ) {
                consumer.accept(
                    TimedCues(
                        cues, range.startTimeUs, nextTime -
                                range.startTimeUs
                    )
                )
                foundMiddle = true
            }
        }

        for (i in suggestedIndex until billboard.eventTimeCount)
            emitGapAt(billboard, i, consumer)

        // For all-cues output, the events before suggestedIndex come next. With foundMiddle, the
        // index steps back so the straddled interval is left out of the loop and only its head is
        // emitted last. Example: start 1500 runs the loop over 0 until 1, then emits a group at
        // 1000 lasting 1500 − 1000 = 500.
        if (range.outputAllCues) {
            if (foundMiddle) suggestedIndex--
            for (i in 0 until suggestedIndex)
                emitGapAt(billboard, i, consumer)
            if (foundMiddle) {
                val cues = billboard.getCues(range.startTimeUs)
                val start = billboard.getEventTime(suggestedIndex)
                val end = billboard.getEventTime(suggestedIndex)
                val duration = range.startTimeUs - end
                consumer.accept(TimedCues(cues, start, duration))
            }
        }
    }
}
