package app.time

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * A point in time, by default now. The settings store it as ISO-8601 text with the zone offset
 * ([toString]) and read it back with [parse]; the lifecycle checks compare it against now less
 * an interval ([withDuration]).
 */
class ExpiringTimestamp(val epochMillis: Long = System.currentTimeMillis()) {

    /** The same instant as [epochMillis]; the analytics daily ping reads it under this name. */
    val millis: Long
        get() = epochMillis

    /** This instant less [seconds] seconds: "now less the interval" when this is now. */
    fun withDuration(seconds: Int): ExpiringTimestamp = ExpiringTimestamp(epochMillis - seconds * 1000L)

    fun toEpochMillis(): Long = epochMillis

    /** ISO-8601 with milliseconds and the offset of the default zone, as [parse] reads it. */
    override fun toString(): String =
        OffsetDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
            .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    override fun equals(other: Any?): Boolean = other is ExpiringTimestamp && other.epochMillis == epochMillis

    override fun hashCode(): Int = epochMillis.hashCode()

    companion object {
        /** Throws for null or for text that is not an ISO-8601 date-time with an offset. */
        fun parse(text: String?): ExpiringTimestamp =
            ExpiringTimestamp(OffsetDateTime.parse(text!!).toInstant().toEpochMilli())
    }
}
