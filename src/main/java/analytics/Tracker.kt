/*
 * Every track method ends in send, which counts the event, fills a builder, lets prepare and
 * enrich complete it, then logs it and passes it to the client. State is shared across calls: the
 * view from the last view event goes into every later event's context, and lastActivity, moved by
 * prepare, the session getter and checkHeartbeat, decides when the cached session expires.
 */
package analytics

import android.util.Log
import events.EventBuilder
import events.EventContent
import events.EventContext
import events.EventValue
import events.Session
import eventvalues.ValueType
import logging.Logger
import memorystore.MemoryStore
import se.norsazo.datacollector.Referrer
import storage.PersistentStorage
import storage.Storage
import java.time.Instant
import java.util.UUID

/**
 * Builds events with the client id, session and product of [config], and hands them to the
 * [TrackerClient] unless the config is a dry run. The client id and session live in [storage]:
 * persistent with improved-experience consent, in memory otherwise.
 */
class Tracker(val config: TrackerConfig) {
    val logger = Logger

    /**
     * Consent is read once, when the tracker is built; without it the client id and session count
     * last only as long as the in-memory store.
     */
    var storage: Storage =
        if (config.userConsents.improvedExperienceConsent) PersistentStorage(config.application) else MemoryStore(5)

    /**
     * Holds the client id once read or made, so storage is asked for it at most once while cached.
     */
    var cachedSessionId: String? = null
    /**
     * Reused by the session getter while events keep arriving within the timeout; checkHeartbeat
     * clears it once the timeout has passed.
     */
    var cachedSession: Session? = null

    /**
     * Where the app was opened from; sent with every event while set.
     */
    var referrer: Referrer? = null

    val counters = EventCounters()

    @get:JvmName("clientValue")
    val client = TrackerClient(config)

    /**
     * The base URL is read when a ping is queued, so a later setBaseUrl on the client still
     * reaches it.
     */
    val kantarPinger = KantarPinger(config.application) { client.getBaseUrl() }

    val webViewBridge = WebViewBridge(this, logger)

    val isDryRun: Boolean
        get() = config.dryRun

    /**
     * Set by trackViewWithEvents and put into the context of every event built after it, until the
     * next view replaces them.
     */
    private var viewId: String? = null
    private var viewType: String? = null
    /**
     * Epoch milliseconds of the latest event, new session or heartbeat; the timeout is measured
     * from it.
     */
    private var lastActivity = 0L

    fun getClient(): TrackerClient = client

    /**
     * The client id, made once and kept in [storage].
     */
    fun getSessionId(): String {
        cachedSessionId?.let { return it }
        // On a fresh store a random UUID is made and saved; with persistent storage the same id
        // returns across process starts.
        val id = storage.getString(KEY_CLIENT_ID) ?: UUID.randomUUID().toString().also { storage.putString(KEY_CLIENT_ID, it) }
        cachedSessionId = id
        return id
    }

    @get:JvmName("sessionIdValue")
    val sessionId: String
        get() = getSessionId()

    /**
     * The current session; a new one starts after [SESSION_TIMEOUT_MILLIS] without events.
     */
    val session: Session?
        get() {
            val now = System.currentTimeMillis()
            val current = cachedSession
            // With the 30-minute timeout, an event 20 minutes after the last one reuses the
            // session; one 31 minutes after starts a new one.
            if (current != null && now - lastActivity < SESSION_TIMEOUT_MILLIS) return current
            // A missing or non-numeric count reads as 0, so the first session is number 1; each
            // new session raises the stored count by one.
            val count = (storage.getString(KEY_SESSION_COUNT)?.toIntOrNull() ?: 0) + 1
            storage.putString(KEY_SESSION_COUNT, count.toString())
            lastActivity = now
            return Session(UUID.randomUUID().toString(), now, count).also { cachedSession = it }
        }

    fun eventContext(): EventContext =
        EventContext(
            clientId = getSessionId(),
            productFamily = config.productFamily,
            productName = config.productName,
            productVersion = config.productVersion,
            platform = config.productPlatform,
            viewId = viewId,
            viewType = viewType,
            consents = config.userConsents,
        )

    /**
     * Fills in what the caller left out: context, session and time.
     */
    fun prepare(builder: EventBuilder) {
        if (builder.context == null) builder.context = eventContext()
        if (builder.session == null) builder.session = session
        // send stamps the builder just before this, so the event's own time becomes the new
        // activity time.
        lastActivity = builder.timestamp.toEpochMilli()
    }

    /**
     * Adds the referrer, when set, as an event value.
     */
    fun enrich(builder: EventBuilder) {
        val referrer = referrer ?: return
        builder.values = builder.values + EventValue("referrer", referrer.url, 0.0, ValueType.STRING)
    }

    /**
     * Keeps the session alive; after the timeout the next event starts a new one.
     */
    fun checkHeartbeat() {
        val now = System.currentTimeMillis()
        // Clearing the cache here makes the next session read start a new session even though
        // lastActivity is reset now.
        if (now - lastActivity >= SESSION_TIMEOUT_MILLIS) cachedSession = null
        lastActivity = now
    }

    fun trackViewWithEvents(
        product: String,
        contentId: String?,
        contentType: String?,
        viewId: String,
        viewType: String,
        experiments: List<Experiment> = emptyList(),
        vararg values: CustomEventValue,
    ) {
        // Set before send so that this view event itself already carries the new view in its
        // context.
        this.viewId = viewId
        this.viewType = viewType
        send(EventKind.Track, AnalyticsEventType.View.value, product, contentId, contentType, experiments, values)
    }

    fun trackClick(
        product: String,
        contentId: String?,
        contentType: String?,
        experiments: List<Experiment> = emptyList(),
        vararg values: CustomEventValue,
    ) = send(EventKind.Track, AnalyticsEventType.Click.value, product, contentId, contentType, experiments, values)

    fun trackNonInteraction(
        product: String,
        experiments: List<Experiment> = emptyList(),
        vararg values: CustomEventValue,
    ) = send(EventKind.Track, AnalyticsEventType.NonInteraction.value, product, null, null, experiments, values)

    fun trackVideoEvent(
        name: String,
        contentId: String,
        contentType: String?,
        experiments: List<Experiment> = emptyList(),
        vararg values: CustomEventValue,
    ) = send(EventKind.Video, AnalyticsEventType.Video.value, name, contentId, contentType, experiments, values)

    fun trackEvent(
        type: String,
        name: String,
        contentId: String? = null,
        contentType: String? = null,
        experiments: List<Experiment> = emptyList(),
        vararg values: CustomEventValue,
    ) = send(EventKind.Track, type, name, contentId, contentType, experiments, values)

    private fun send(
        kind: EventKind,
        type: String,
        name: String,
        contentId: String?,
        contentType: String?,
        experiments: List<Experiment>,
        values: Array<out CustomEventValue>,
    ) {
        // Counted before the dry-run check, so dry runs are counted too.
        counters.increment(kind)
        val builder = EventBuilder()
        builder.name = name
        builder.type = type
        builder.content = contentId?.let { EventContent(it, contentType) }
        builder.values = values.map { it.toValue() }
        builder.experiments = experiments
        // The timestamp must be set before prepare, which copies it into lastActivity.
        builder.timestamp = Instant.now()
        prepare(builder)
        enrich(builder)
        val event = builder.build()
        if (logger.isEnabled(Log.VERBOSE)) {
            logger.info(TAG, "Event: $event")
        }
        // In a dry run the event is still counted, built and logged, only not handed to the
        // client.
        if (!isDryRun) {
            client.send(event)
        }
    }

    companion object {
        const val TAG = "Tracker"
        const val KEY_CLIENT_ID = "client_id"
        const val KEY_SESSION_COUNT = "session_count"
        const val SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L
    }
}
