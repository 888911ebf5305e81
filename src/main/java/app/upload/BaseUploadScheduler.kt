package app.upload

import analytics.events.Event2
import app.log.LogSink

/**
 * Takes the tracker's encoded events towards the collector at [serverUrl], which the app may
 * change after the start.
 */
abstract class BaseUploadScheduler(val logger: LogSink, var serverUrl: String) {
    abstract fun handle(event: Event2)
}
