/*
 * Sets up and drives one analytics Tracker for the app, and forwards to it events from native
 * screens, from statistics and helix bundles, from push notifications and from JSON sent by web
 * views. The init block builds the TrackerConfig from the cached consent state and app settings,
 * and assigns the tracker before any public method can use it. Native calls funnel through track,
 * which turns a loose key/value map into typed custom values and picks the tracker method for the
 * event type. Web view JSON goes through the tracker's web view bridge instead. Consent changes
 * replace the config's consents, may swap the storage, and can send a consent event and a
 * follow-up ping.
 */
package app.tracking

import analytics.AnalyticsEventType
import analytics.CustomEventValue
import analytics.EventKind
import analytics.Experiment
import analytics.Tracker
import analytics.TrackerConfig
import analytics.UserConsents
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import consent.ConsentCategory
import consent.ConsentState
import events.Event
import events.EventBuilder
import events.EventValue
import eventvalues.ValueType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import memorystore.MemoryStore
import org.json.JSONObject
import orvesto.OrvestoTracker
import app.settings.PreferenceManager
import push.FcmManager
import viewmodels.HelixBundle
import statistics.HelixValueType
import viewmodels.Margin
import storage.PersistentStorage
import time.Stamp
import app.player.ui.TrackableValues
import app.feeds.UrlResolver
import java.time.Instant
import se.norsazo.svti.android.nyhetsapp.R

/**
 * Forwards app and web view events to the analytics tracker.
 */
class AnalyticsTracker(
    private val context: Context,
    val preferenceManager: PreferenceManager,
    private val consentManager: ConsentManager,
    private val fcmManager: FcmManager,
    urlResolver: UrlResolver,
) : EventSink {
    /**
     * Used only to launch the daily ping off the main thread; the SupervisorJob keeps one failed
     * launch from cancelling later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val tracker: Tracker
    /**
     * When set, every View event sent through track gets an extra custom value with key "tab" and
     * this string.
     */
    var tab: String? = null

    init {
        // With no cached consent, the tracker starts at consent version 0 with all three consents
        // false.
        val consent =
            consentManager.getCachedConsentState() ?: CachedConsentState(0, false, false, false)

        val userConsents =
            UserConsents(
                consentVersion = consent.consentVersion.toString(),
                improvedExperienceConsent = consent.improvedExperienceConsent,
                externalPartnersConsent = consent.externalPartnersConsent,
                requiredConsent = consent.requiredConsent,
            )

        val cfg =
            TrackerConfig(
                application = context.applicationContext as Application,
                userConsents = userConsents,
            ).apply {
                // The product name follows the env string resource, while the family is fixed, so
                // both are non-null before the checks below run.
                val product =
                    if (context.getString(R.string.env) != "sport") "nyheter" else "sport"
                productFamily = "nyheter"
                productName = product
                productVersion = "4.16.0"
                // A non-zero stored tag only turns batching off; zero or a missing preference
                // keeps the config default.
                val envTag = preferenceManager.getPreferences().getInt(
                    "ANALYTICS_ENV_TAG", 0,
                )
                if (envTag != 0) {
                    disableBatching = true
                }
                // Without a Kantar site id nothing is sent.
                dryRun = kantarSiteId.isEmpty()
                if (productFamily == null || productName == null) {
                    Log.e("TrackerConfig", "productFamily or productName not set. Falling back to dry run!")
                    dryRun = true
                    productFamily = "test"
                }
                // The allow-lists only produce an error log; a value outside them is still kept in
                // the config.
                if (productFamily != "test") {
                    val validProductFamily =
                        arrayListOf("play", "nyheter", "barn", "ovrigt", "test").contains(productFamily!!)
                    val validProduct =
                        productName in
                            arrayListOf(
                                "svtplay",
                                "oppetarkiv",
                                "nyheter",
                                "sport",
                                "bolibompa",
                                "barnkanalen",
                                "mixat",
                                "duo",
                                "mello",
                                "musikhj\u00e4lpen",
                            )
                    if (!validProduct || !validProductFamily) {
                        Log.e(
                            "TrackerConfig",
                            "Check product config: validProductFamily=$validProductFamily validProduct=$validProduct",
                        )
                    }
                }
            }
        val tracker = Tracker(cfg)
        println("CLIENTID: ${tracker.getSessionId()}")
        // The client's base URL comes from the resolver and the session id, so it has to be set
        // after the Tracker exists.
        tracker.getClient().setBaseUrl(urlResolver.analyticsUrl(tracker.getSessionId()))
        // The inflated layout is not used.
        LayoutInflater.from(context).inflate(2131558442, null, false) as LinearLayout
        // The field is assigned last, after the client URL is set, so every other method sees a
        // configured tracker.
        this.tracker = tracker
    }

    fun handleStatisticsBundles(statisticsBundles: Margin) {
        // A leading bundle becomes a View event, with a missing content type sent as an empty
        // string.
        statisticsBundles.leading?.let { sb ->
            track(
                type = AnalyticsEventType.View,
                name = "view",
                contentId = sb.contentId,
                contentType = sb.contentType ?: "",
                viewId = sb.viewId,
                viewType = sb.viewType,
            )
        }
        // A trailing bundle only matters if it has a tag, and then nothing happens while the
        // shared instance is null.
        statisticsBundles.trailing?.let { sb ->
            sb.tag?.let { tag -> OrvestoTracker.instance?.track(tag) }
        }
    }

    /**
     * Tracks an event sent as JSON from a web view.
     */
    @Suppress("UNCHECKED_CAST")
    fun trackJson(json: String) {
        // Read before the try so that the catch block can log through the same bridge.
        val bridge = tracker.webViewBridge
        try {
            val obj = JSONObject(json)
            // getString throws when "type" or "name" is missing, and the catch below then drops
            // the whole event.
            val type = obj.getString("type")

            val name = obj.getString("name")

            val objContent = obj.optJSONObject("content")
            // org.json optString gives "" for a missing key, so these are null only when the
            // "content" object itself is absent.
            val contentId = objContent?.optString("id")
            val contentType = objContent?.optString("type")

            val objProduct = obj.optJSONObject("product")
            val viewId = objProduct?.optString("viewId")
            val viewType = objProduct?.optString("viewType")

            val objClient = obj.optJSONObject("client")

            // Array entries that are not JSON objects are skipped, and a missing array gives an
            // empty list.
            val activeExperiments =
                objClient?.optJSONArray("experiments")?.let { experiments ->
                    (0 until experiments.length()).mapNotNull { index ->
                        val item = experiments.get(index) as? JSONObject
                        item?.let {
                            Experiment(
                                experimentId = it.optString("experimentId"),
                                variantId = it.optString("variantId"),
                                projectId = it.optString("projectId"),
                            )
                        }
                    }
                } ?: emptyList()

            val customValues = mutableListOf<CustomEventValue>()
            val eventValues = obj.optJSONArray("eventValues")
            if (eventValues != null) {
                for (i in 0 until eventValues.length()) {
                    // Unlike the experiments above, a non-object entry here throws, and the event
                    // is logged as failed rather than sent.
                    val item = eventValues.get(i) as JSONObject
                    val key = item.optString("key")
                    val stringValue = item.optString("stringValue")
                    // optDouble yields NaN when "numericValue" is absent, so string-only values
                    // still carry a NaN number.
                    val numericValue = item.optDouble("numericValue")
                    if (key != null) {
                        customValues.add(CustomEventValue(key, stringValue, numericValue))
                    }
                }
            }
            // Each web view event carries this marker in addition to its own values, so the values
            // list is never empty.
            customValues.add(CustomEventValue("isWebView", "1"))
            // Example: {"type":"click","name":"x","content":{"id":"a"}} gives contentId "a",
            // contentType "", no experiments and only the marker value, and goes to trackClick.
            when (type) {
                "click" -> {
                    bridge.tracker.trackClick(name, contentId, contentType, activeExperiments, *customValues.toTypedArray())
                }

                "non-interactive" -> {
                    bridge.tracker.trackNonInteraction(name, activeExperiments, *customValues.toTypedArray())
                }

                "video" -> {
                    // Video events are sent only when a "content" object was present, though its
                    // id may still be "".
                    if (contentId != null) {
                        bridge.tracker.trackVideoEvent(
                            name,
                            contentId,
                            contentType,
                            activeExperiments,
                            *customValues.toTypedArray(),
                        )
                    }
                }

                "view" -> {
                    // Both ids are non-null whenever a "product" object exists, even if it lacks
                    // those keys, since optString then gives "".
                    if (viewId != null && viewType != null) {
                        bridge.tracker.trackViewWithEvents(
                            product = name,
                            contentId = contentId,
                            contentType = contentType,
                            viewId = viewId,
                            viewType = viewType,
                            experiments = activeExperiments,
                            values = *customValues.toTypedArray(),
                        )
                    }
                }

                "heartbeat" -> {
                    // Heartbeats ignore the parsed content, experiments and values.
                    bridge.tracker.checkHeartbeat()
                }

                else -> {
                    // Any other non-empty type goes to the generic event method; an empty type
                    // string sends nothing.
                    if (type.isNotEmpty()) {
                        bridge.tracker.trackEvent(
                            type = type,
                            name = name,
                            contentId = contentId,
                            contentType = contentType,
                            experiments = activeExperiments,
                            values = *customValues.toTypedArray(),
                        )
                    }
                }
            }
        } catch (e: Exception) {
            bridge.logger.error("r", "trackGeneric - failed when processing $json", e)
        }

        if (preferenceManager.viewTagDebugLog) {
            val result = runCatching { Gson().fromJson(json, TypeToken.get(Map::class.java)) }.getOrNull()
            val product = result?.get("product") as? Map<String, Any?>
            val viewId = product?.get("viewId")?.toString()
            val platform = product?.get("platform")?.toString()
        }
    }

    /**
     * Tracks an event.
     */
    fun track(
        type: AnalyticsEventType,
        name: String,
        contentId: String? = null,
        contentType: String? = null,
        viewId: String? = null,
        viewType: String? = null,
        map: Map<String, Any?> = emptyMap(),
    ) {
        val debugData = mutableListOf<Pair<String, Any?>>()
        debugData.add("type" to type.value)
        debugData.add("name" to name)
        debugData.add("viewId" to viewId)
        debugData.add("viewType" to viewType)
        debugData.add("contentId" to contentId)
        debugData.add("contentType" to contentType)
        map.forEach {
            debugData.add(it.key to it.value.toString())
        }

        // Strings are kept as they are, numbers become doubles and booleans become "true"/"false";
        // nulls and other objects are dropped. Example: {"a" to 3, "b" to null, "c" to true} gives
        // a=3.0 and c="true".
        val values =
            map.mapNotNull {
                val key = it.key
                val value = it.value

                when (value) {
                    is String ->
                        CustomEventValue(
                            key = key,
                            stringValue = value,
                        )

                    is Number ->
                        CustomEventValue(
                            key = key,
                            numericValue = value.toDouble(),
                        )

                    is Boolean ->
                        CustomEventValue(
                            key = key,
                            stringValue = value.toString(),
                        )

                    else -> null
                }
            }

        when (type) {
            AnalyticsEventType.View -> {
                // Missing view ids and types are sent as empty strings, and the tab value is
                // appended only while tab is set.
                tracker.trackViewWithEvents(
                    product = name,
                    contentId = contentId,
                    contentType = contentType,
                    viewId = viewId ?: "",
                    viewType = viewType ?: "",
                    values = *(values + setOfNotNull(if (tab != null) CustomEventValue(key = "tab", stringValue = tab) else null)).filterNotNull().toTypedArray(),
                )
            }

            AnalyticsEventType.NonInteraction -> {
                // Native non-interaction events always go out without experiments.
                tracker.trackNonInteraction(
                    product = name,
                    experiments = emptyList(),
                    values = *values.toTypedArray(),
                )
            }

            AnalyticsEventType.Custom -> {
                // The event type string is the enum's own value, not a caller-supplied name.
                tracker.trackEvent(
                    type = type.value,
                    name = name,
                    contentId = contentId,
                    contentType = contentType,
                    values = *values.toTypedArray(),
                )
            }

            AnalyticsEventType.Click -> {
                tracker.trackClick(
                    product = name,
                    contentId = contentId,
                    contentType = contentType,
                    values = *values.toTypedArray(),
                )
            }

            else -> {}
        }
    }

    fun trackValues(values: TrackableValues) {
        // Page views carry no content id or type, only the view identity.
        track(
            type = AnalyticsEventType.View,
            name = values.name,
            viewId = values.viewId,
            viewType = values.viewType,
        )
    }

    override fun trackPageView(values: TrackableValues) = trackValues(values)

    fun trackHelixBundle(helixBundle: HelixBundle) {
        val type =
            when (helixBundle.type) {
                // Each helix value type maps onto exactly one of the four event types that track
                // handles.
                HelixValueType.Track -> AnalyticsEventType.View
                HelixValueType.Click -> AnalyticsEventType.Click
                HelixValueType.NonInteraction -> AnalyticsEventType.NonInteraction
                HelixValueType.Custom -> AnalyticsEventType.Custom
            }
        track(
            type = type,
            name = helixBundle.name,
            contentId = helixBundle.contentId,
            contentType = helixBundle.contentType,
            viewId = helixBundle.viewId,
            viewType = helixBundle.viewType,
            map =
            helixBundle.values.associate {
                // The string value wins over the numeric one; if both are null, track drops the
                // entry. For duplicate keys, associate keeps the last one.
                it.key to (it.stringValue ?: it.numericValue)
            },
        )
    }

    fun sendDailyPingIfDue() {
        // With no stored timestamp, the ping is sent straight away.
        if (preferenceManager.dailyPingTimestamp != null) {
            val lastPingTime = preferenceManager.dailyPingTimestamp
            val nowMillis = Stamp().millis
            // If the second read of the timestamp is null, the current time is used, which makes
            // the elapsed time near zero and skips the ping.
            val lastMillis = lastPingTime?.millis ?: System.currentTimeMillis()
            val elapsedMillis = nowMillis - lastMillis
            // Subtraction overflowed when the sign of the result is inconsistent with its operands.
            if ((nowMillis xor elapsedMillis) < 0L && (nowMillis xor lastMillis) < 0L) {
                // The exception is thrown to the caller and no ping is launched.
                throw ArithmeticException("The calculation caused an overflow: $nowMillis - $lastMillis")
            }
            // Whole hours are compared, so 23 h 59 min gives 23 and waits, while exactly 24 h
            // gives 24 and pings.
            if (elapsedMillis / 3_600_000L < 24L) {
                return
            }
        }
        // The ping runs on the IO scope and gets this tracker; this method returns before it
        // finishes.
        scope.launch { DailyPing(this@AnalyticsTracker).invoke() }
    }

    fun trackNotificationOpened(
        pushId: String,
        topicId: String,
    ) {
        // All three values are strings, so track keeps each of them, and the referrer joins the
        // topic and push ids.
        track(
            type = AnalyticsEventType.NonInteraction,
            name = "notification-opened",
            map =
            listOf(
                "referrer" to "android-app://news.example/push:$topicId:$pushId",
                "push-id" to pushId,
                "topic-id" to topicId,
            ).toMap(),
        )
    }

    fun onConsentChanged(state: ConsentState) {
        // Each consent flag comes from one consent category, and the version is stored as a
        // string.
        val updatedConsents =
            UserConsents(
                consentVersion = state.settings.version.toString(),
                improvedExperienceConsent = state.hasConsent(ConsentCategory.IMPROVED_EXPERIENCE),
                externalPartnersConsent = state.hasConsent(ConsentCategory.PARTNERS),
                requiredConsent = state.hasConsent(ConsentCategory.NECESSARY),
            )

        val config = tracker.config
        val previousConsents = config.userConsents
        config.userConsents = updatedConsents
        val tag = Tracker.TAG
        val persistentStorage = updatedConsents.improvedExperienceConsent
        val logger = tracker.logger
        // Storage changes only when improved-experience consent flips: granting it switches to
        // persistent storage, and revoking it clears the old store and uses an in-memory store
        // sized 5.
        if (previousConsents.improvedExperienceConsent != persistentStorage) {
            if (persistentStorage) {
                tracker.storage = PersistentStorage(config.application)
            } else {
                tracker.storage.clear()
                tracker.storage = MemoryStore(5)
            }
            // Clearing both caches makes the next session lookup read from the newly chosen
            // storage.
            tracker.cachedSessionId = null
            tracker.cachedSession = null
            logger.info(tag, "Switched storage mode. Persistent storage: $persistentStorage")
        }
        // The session is read after any storage switch, so a reset can leave it null, and then no
        // consent event is built.
        val session = tracker.session
        val dryRun = tracker.isDryRun
        if (session != null) {
            tracker.counters.increment(EventKind.Track)
            // Each consent becomes a string value with a zero number, taken from the consents' own
            // map form.
            val consentValues =
                updatedConsents.asMap().map { (key, value) ->
                    EventValue(key, value, 0.0, ValueType.STRING)
                }
            val currentTimeMillis = System.currentTimeMillis()
            val eventContext = tracker.eventContext()
            val builder = EventBuilder()
            builder.name = "consent-choices"
            builder.type = "consent"
            builder.context = eventContext
            builder.session = session
            builder.timestamp = Instant.ofEpochMilli(currentTimeMillis)
            builder.values = consentValues
            // Prepare runs before enrich on the same builder, and the event is built only after
            // both, from the builder's final fields with a generated id.
            tracker.prepare(builder)
            tracker.enrich(builder)
            val event =
                Event(
                    builder.name,
                    builder.type,
                    builder.content,
                    builder.values,
                    builder.timestamp,
                    builder.context,
                    builder.session,
                    builder.experiments,
                    builder.generateId(),
                )
            if (logger.isEnabled(2)) {
                logger.info(tag, "Consent event: $event")
            }
            // In dry run the consent event is still built and may be logged, but it is never sent.
            if (!dryRun) {
                tracker.getClient().send(event)
            }
        }
        logger.info(tag, "Event transmission enabled: $persistentStorage")
        // The ping goes out only on the change into having both consents outside dry run. Example:
        // previous (true, false) and now (true, true) pings, while previous (true, true) returns
        // at the check below.
        if (!dryRun && updatedConsents.improvedExperienceConsent && updatedConsents.externalPartnersConsent) {
            // No new ping when both consents were already given.
            if (previousConsents.improvedExperienceConsent && previousConsents.externalPartnersConsent) {
                return
            }
            tracker.kantarPinger.ping(tracker.getSessionId(), config.kantarSiteId)
            logger.info(tag, "Kantar ping sent after consent update")
        }
    }
}
