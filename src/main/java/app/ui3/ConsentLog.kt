package app.ui3

import app.consent2.LogLevel
import logging.Logger

/** Writes the consent code's messages to the app log under one tag. */
object Checks {
    private const val TAG = "ConsentSdk"

    fun logInfo(logger: Logger, message: String) = logger.info(TAG, message)

    fun logDebug(logger: Logger, message: String, level: LogLevel) {
        if (level == LogLevel.ERROR) logger.error(TAG, message) else logger.info(TAG, message)
    }
}
