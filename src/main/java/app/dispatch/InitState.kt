package app.dispatch

import analytics.TrackerConfig
import app.log.LogSink
import app.upload.BaseUploadScheduler

/**
 * What the tracker's uploader is chosen from (app.cache.UploadSchedulerInitializer): the config,
 * the collector's URL, the log and the uploader to fall back on; [result] is the one chosen.
 */
class InitState(val config: TrackerConfig, val baseUrl: String, val logger: LogSink, val fallback: BaseUploadScheduler) {
    lateinit var result: BaseUploadScheduler
}
