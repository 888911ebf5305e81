package app.consent

/** The consent SDK's log, which Checks' logDebug and logInfo write to (Android's log, tag ConsentSdk). */
object ConsentLogSink
