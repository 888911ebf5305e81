package app.format

import app.time.ZonedInstant
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Text forms of a [ZonedInstant], which prints itself through [DEFAULT]: ISO-8601 with
 * milliseconds, in UTC (its zone is no `java.time` zone).
 */
class Formatters(private val formatter: DateTimeFormatter) {

    fun format(instant: ZonedInstant): String =
        formatter.format(Instant.ofEpochMilli(instant.epochMillis).atOffset(ZoneOffset.UTC))

    companion object {
        @JvmField
        val DEFAULT = Formatters(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    }
}
