package logging

import android.util.Log

/**
 * Tracker log. Only levels at or above [LEVEL] (android.util.Log levels) are written; the tracker
 * runs at log level 6 (errors), as TrackerConfig reports.
 */
object Logger {
    const val LEVEL = Log.ERROR

    fun isEnabled(level: Int): Boolean = level >= LEVEL

    fun info(tag: String, message: String) {
        if (isEnabled(Log.INFO)) Log.i(tag, message)
    }

    fun warn(tag: String, message: String) {
        if (isEnabled(Log.WARN)) Log.w(tag, message)
    }

    fun error(tag: String, message: String, throwable: Throwable? = null) {
        if (isEnabled(Log.ERROR)) Log.e(tag, message, throwable)
    }
}
