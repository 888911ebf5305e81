/*
 * Encodes a Duration as an ISO-8601 duration string limited to hours, minutes and seconds, and
 * decodes such strings through IsoDurationParser. serialize splits the absolute value into whole
 * hours, minutes and seconds modulo 60, plus a nanosecond part. It prefixes '-' for negative
 * values and writes each part only when it is needed.
 */
package serializers

import descriptors.PrimitiveKind
import serial.descriptors.SerialDescriptor
import encoding.Decoder
import encoding.Encoder
import serialization.KSerializer
import time.Duration
import time.DurationUnit
import time.IsoDurationParser

object DurationSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Duration) {
        val raw = value.rawValue

        val builder = StringBuilder()
        if (raw < 0) {
            builder.append('-')
        }
        builder.append("PT")
        val absolute = if (raw < 0) Duration.unaryMinus(raw) else raw
        val hours: Long = Duration.toLong(absolute, DurationUnit.HOURS)
        val minutes: Int = when {
            Duration.isInfinite(absolute) -> 0
            else -> (Duration.toLong(absolute, DurationUnit.MINUTES) % 60).toInt()
        }
        val seconds: Int = when {
            Duration.isInfinite(absolute) -> 0
            else -> (Duration.toLong(absolute, DurationUnit.SECONDS) % 60).toInt()
        }
        val nanoseconds: Int = Duration.nanosecondsComponent(absolute)
        // An infinite value always writes this fixed hour count, with minutes and seconds taken as
        // zero.
        val overallHours = if (Duration.isInfinite(raw)) 9999999999999 else hours
        val hasHours = overallHours != 0L
        val hasSeconds = seconds != 0 || nanoseconds != 0
        // Minutes are kept as 0M when both hours and seconds are present. For example, one hour
        // and five seconds writes 1H, then 0M, then the seconds.
        val hasMinutes = minutes != 0 || (hasSeconds && hasHours)
        if (hasHours) {
            builder.append(overallHours)
            builder.append('H')
        }
        if (hasMinutes) {
            builder.append(minutes)
            builder.append('M')
        }
        // A zero duration has no other parts, so the seconds part is still written and the text
        // never ends at PT.
        if (hasSeconds || (!hasHours && !hasMinutes)) {
            Duration.appendFraction(builder, seconds, nanoseconds, 9, "S", true)
        }

        encoder.encodeString(builder.toString())
    }

    override fun deserialize(decoder: Decoder): Duration {
        val text = decoder.decodeString()
        // A parse failure is rethrown with the input text in the message and the original
        // exception as its cause.
        val rawValue = try {
            IsoDurationParser.parse(text)
        } catch (e: IllegalArgumentException) {
            throw IllegalArgumentException("Invalid ISO duration string format: '$text'.", e)
        }
        return Duration(rawValue)
    }
}
