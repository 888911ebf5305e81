package analytics

import analytics.events.Client
import analytics.events.Content
import analytics.events.Device
import analytics.events.Event2
import analytics.events.EventValue2
import analytics.events.OperatingSystem
import analytics.events.Product
import android.os.Build
import app.cache.TokenHeaderInterceptor
import app.cache.UploadSchedulerInitializer
import app.dispatch.InitState
import app.log.LogSink
import app.upload.BaseUploadScheduler
import events.Event
import logging.Logger
import okio.ByteString

/**
 * Hands the tracker's events, as the collector's messages ([Event2]), to the uploader that
 * [UploadSchedulerInitializer] picks: stored in the events directory and uploaded in batches by
 * the upload worker, or, with batching off, sent one by one ([TokenHeaderInterceptor]).
 */
class TrackerClient(private val config: TrackerConfig) {
    private val logSink = LogSink { tag, message, error -> Logger.error(tag, message, error) }

    private val uploader: BaseUploadScheduler =
        InitState(config, config.serverBaseUrl, logSink, TokenHeaderInterceptor(logSink, config.serverBaseUrl))
            .also { UploadSchedulerInitializer(it).initialize() }
            .result

    /** The client that the player's Helix reporter sets with its analytics token, sent as the user. */
    var cachedClient: Client? = null

    fun getBaseUrl(): String = uploader.serverUrl

    fun setBaseUrl(url: String) {
        uploader.serverUrl = url
    }

    /**
     * The same as [setBaseUrl]; the app start calls it under this name.
     */
    fun updateBaseUrl(url: String) = setBaseUrl(url)

    fun send(event: Event) = uploader.handle(toMessage(event))

    private fun toMessage(event: Event): Event2 {
        val context = event.context
        val experiments =
            event.experiments.map {
                analytics.events.Experiment(it.experimentId.orEmpty(), it.variantId.orEmpty(), it.projectId.orEmpty(), ByteString.EMPTY)
            }
        val device = Device(System.getProperty("http.agent").orEmpty(), null, OperatingSystem("android", Build.VERSION.RELEASE.orEmpty(), ByteString.EMPTY), null, ByteString.EMPTY)
        val client =
            Client(context?.clientId.orEmpty(), cachedClient?.userId ?: config.activeUserToken, event.session?.id.orEmpty(), device, 0L, event.session?.count ?: 0, experiments, ByteString.EMPTY)
        val product =
            context?.let {
                Product(
                    it.productName.orEmpty(), it.productVersion.orEmpty(), it.platform, "", "", "", emptyList<analytics.events.IndexedString>(),
                    it.productFamily.orEmpty(), it.viewId.orEmpty(), "", it.viewType.orEmpty(), "", ByteString.EMPTY,
                )
            }
        return Event2(
            event.name,
            event.type,
            event.content?.let { Content(it.id, it.type.orEmpty(), "", ByteString.EMPTY) },
            event.values.map { EventValue2(it.key, it.stringValue, it.numericValue) },
            event.timestamp,
            client,
            product,
            null,
            ByteString.EMPTY,
        )
    }
}
