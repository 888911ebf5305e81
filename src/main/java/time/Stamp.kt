package time

/**
 * A point in time in epoch milliseconds; the no-argument form is now.
 */
data class Stamp(val millis: Long = System.currentTimeMillis())
