/*
 * Formats a video's instant as a Swedish-locale label relative to today in the system time zone.
 * It picks a pattern by comparing calendar days, then post-processes the result.
 */
package se.norsazo.player.common.util

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

private const val YESTERDAY_FORMATTER: String = "'Igår' HH:mm"
private const val TODAY_FORMATTER: String = "'Idag' HH:mm"
private const val TONIGHT_FORMATTER: String = "'Ikväll' HH:mm"
private const val TOMORROW_FORMATTER: String = "'Imorgon' HH:mm"
private const val CURRENT_YEAR_FORMATTER: String = "EEE d LLL"
private const val MORE_THAN_ONE_YEAR_FORMATTER: String = "d LLL yyy"
private val LOCALE = Locale.forLanguageTag("sv-SE")

fun formatPrettyVideoDate(date: Instant): String {
    val now = Instant.now().atZone(ZoneId.systemDefault())
    val hourOfTheDay = now.toLocalTime()
    val today = now.toLocalDate()
    val videoDay = date.atZone(ZoneId.systemDefault()).toLocalDate()
    val startOfTheYear = LocalDate.ofYearDay(today.year, 1)

    val formatter =
        when {
            // The first matching branch wins. Dates in next year or later show the year, and two
            // or more days ahead show weekday and month. The remaining order is tomorrow, today,
            // yesterday and earlier this year, and anything older shows the year.
            videoDay >= LocalDate.ofYearDay(today.year.plus(1), 1) -> {
                MORE_THAN_ONE_YEAR_FORMATTER
            }
            videoDay >= today.plusDays(2) -> {
                CURRENT_YEAR_FORMATTER
            }
            videoDay >= today.plusDays(1) -> {
                TOMORROW_FORMATTER
            }
            // Tonight versus today depends on the current hour, not the video's time: at 19:00, a
            // video at 09:00 today still gets the tonight label.
            videoDay >= today && hourOfTheDay.hour >= 18 -> {
                TONIGHT_FORMATTER
            }
            videoDay >= today && hourOfTheDay.hour < 18 -> {
                TODAY_FORMATTER
            }
            videoDay >= today.minusDays(1) -> {
                YESTERDAY_FORMATTER
            }
            videoDay >= startOfTheYear -> {
                CURRENT_YEAR_FORMATTER
            }
            else -> {
                MORE_THAN_ONE_YEAR_FORMATTER
            }
        }

    val simpleDateFormat = SimpleDateFormat(formatter, LOCALE)
    val formatted = simpleDateFormat.format(Date(date.toEpochMilli()))

    // Weekday and year patterns are lowercased with their dots stripped, while relative labels are
    // prefixed with a newline instead.
    return if (formatter == CURRENT_YEAR_FORMATTER ||
        formatter == MORE_THAN_ONE_YEAR_FORMATTER
    ) {
        formatted.lowercase(Locale.getDefault()).replace(".", "")
    } else {
        "\n" + formatted
    }
}
