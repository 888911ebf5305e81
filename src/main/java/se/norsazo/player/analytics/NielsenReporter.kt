/*
 * Drives the Nielsen AppSdk from player events and keeps the state of the current item in private
 * fields. MetaDataUpdated sets currentItem, and MediaItemTransition resets hasStartedPlaying and
 * arms playhead reporting from autoEnd. The first IsPlaying after that sends play and loadMetadata
 * and may set the playhead. IsPaused calls stop, while PlaybackEnded and Exited send end once per
 * item. reportDuration sets the playhead only after reporting is armed and only for items with
 * mmsStatistics. Nothing is sent while enableReporting is false or the sdk is null.
 */
package se.norsazo.player.analytics

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import com.nielsen.app.sdk.AppSdk
import nielsen.NielsenLog

import se.norsazo.player.common.model.analytics.Event
import se.norsazo.player.common.model.analytics.metaDataJsonString
import se.norsazo.player.common.model.analytics.playJsonString
import se.norsazo.player.common.model.tracks.MediaTrack

class NielsenReporter(
    private val nielsen: Nielsen
) {
    private var currentItem: MediaTrack? = null
    /**
     * Keeps play and loadMetadata to once per item; only MediaItemTransition clears it.
     */
    private var hasStartedPlaying = false
    /**
     * Set by the first IsPlaying, or at once on a transition whose autoEnd is true.
     */
    private var canReportPlayhead = false
    private var autoEnd = false
    /**
     * Keeps end to one call until a transition to a different item with statistics clears it.
     */
    private var isNielsenEnded = false

    var enableReporting: Boolean = true

    fun canReportPosition(): Boolean {
        // Needs both an armed playhead and a current item that carries mmsStatistics.
        return canReportPlayhead && currentItem?.mmsStatistics != null
    }

    fun reportDuration(progressState: AnalyticsProgressReport) {
        if (enableReporting) nielsen.sdk?.let {
            if (canReportPosition())
                // For live media the seconds are the live start time plus progress, as computed by
                // AnalyticsProgressReport.
                it.setPlayheadPosition(progressState.progressSeconds)
        }
    }

    fun reportNielsen(event: Event) {
        if (!enableReporting)
            return

        val nielsenSdk = nielsen.sdk ?: return

        when (event) {
            is Event.IsPlaying -> {
                if (!hasStartedPlaying) {
                    hasStartedPlaying = true
                    currentItem?.let { loadMetaData(nielsenSdk, it) }
                }

                if (!canReportPlayhead) {
                    canReportPlayhead = true
                    currentItem?.let {
                        // Only on-demand items get a starting playhead here; channel and live
                        // positions come through reportDuration. For example, 65,400 ms becomes 65
                        // s.
                        if (!it.isChannel && !it.isMediaLive) {
                            val seconds =
                                TimeUnit.MILLISECONDS.toSeconds(event.eventTime.currentPlaybackPositionMs)
                            nielsenSdk.setPlayheadPosition(seconds)
                        }
                    }
                }
            }

            is Event.IsPaused -> stopped(nielsenSdk)

            is Event.PlaybackEnded -> sendEnd(nielsenSdk)

            is Event.MediaItemTransition -> {
                // currentItem is replaced only when the present one has mmsStatistics and differs.
                // If it is null or has no statistics, only MetaDataUpdated sets it, and
                // isNielsenEnded is left as it is.
                if (currentItem?.mmsStatistics != null && (currentItem != event.mediaItem)) {
                    currentItem = event.mediaItem
                    isNielsenEnded = false
                }

                hasStartedPlaying = false
                autoEnd = event.autoEnd
                // With autoEnd, reportDuration may set the playhead straight away, without waiting
                // for IsPlaying.
                canReportPlayhead = autoEnd
            }

            is Event.MetaDataUpdated -> {
                currentItem = event.mediaItem
            }

            is Event.Exited -> {
                exited()
            }

            else -> return
        }
    }

    private fun sendEnd(nielsenSdk: AppSdk) {
        if (!isNielsenEnded && enableReporting) {
            // Stays null if core is null or end throws, and either case is logged as FAILED.
            var endResult: Boolean? = null
            try {
                nielsenSdk.core?.let {
                    it.apiLogger?.record("end", "")
                    endResult = it.end()
                } ?: NielsenLog.log('E', "end API - Failed initialization")

            } catch (e: Exception) {
                nielsenSdk.log('E', "end API - EXCEPTION : %s ", e.message)
            } finally {
                nielsenSdk.log('I', "end API. %s", if (endResult == true) "SUCCESS" else "FAILED")
            }

            // Set even when end failed or threw, so end is not tried again for this item.
            isNielsenEnded = true
        }
    }

    private fun loadMetaData(nielsenSdk: AppSdk, mediaTrack: MediaTrack) {
        // Without mmsStatistics nothing is sent. hasStartedPlaying is already set, so there is no
        // retry until the next transition.
        mediaTrack.mmsStatistics?.let {
            val adMetadataJson = JSONObject(playJsonString(nielsen.appName()))
            var result: String? = null
            try {
                // An empty JSON object is passed to play as null.
                val playJson = if (adMetadataJson.length() > 0) adMetadataJson.toString() else null
                nielsenSdk.core.apiLogger?.record("play", playJson)
                result = if (nielsenSdk.core.play(playJson)) "SUCCESS" else "FAILED"
            } catch (e: Exception) {
                nielsenSdk.log('E', "Nielsen AppSDK: play API - EXCEPTION : %s ", e.message)
            } finally {
                nielsenSdk.log('I', "Nielsen AppSDK: play API - %s ", result ?: "FAILED")
            }

            val videoMetadataJson =
                JSONObject(metaDataJsonString(nielsen.userId(), it, autoEnd))
            // Cleared so that the play outcome is not logged as the loadMetadata outcome.
            result = null
            try {
                val metadataJson = if (videoMetadataJson.length() > 0) videoMetadataJson.toString() else null
                nielsenSdk.core.apiLogger?.record("loadMetadata", metadataJson)
                result = if (nielsenSdk.core.loadMetadata(metadataJson)) "SUCCESS" else "FAILED"
            } catch (e: Exception) {
                nielsenSdk.log('E', "loadMetadata API - EXCEPTION : %s ", e.message)
            } finally {
                nielsenSdk.log('I', "loadMetadata API - %s ", result ?: "FAILED")
            }
        }
    }

    private fun stopped(nielsenSdk: AppSdk) {
        var killed = ""
        var success = "FAILED"

        nielsenSdk.core?.let {
            it.log('I', "stop")
            it.apiLogger?.record("stop", "")
        }

        try {
            nielsenSdk.core?.let {
                // The pair's first value is success and its second is killed. (true, true) clears
                // core and logs "SUCCESS - KILLED", while (false, true) keeps core and logs
                // "FAILED - KILLED".
                val action = it.stop()
                if (action != null) {
                    if (action.second) {
                        killed = " - KILLED"
                    }
                    if (action.first) {
                        // The SDK instance is dropped once a successful stop reports it was killed
                        if (action.second) {
                            nielsenSdk.core = null
                        }
                        success = "SUCCESS"
                    }
                }
            } ?: NielsenLog.log('E', "stop API - Failed initialization")

        } catch (e: Exception) {
            nielsenSdk.log('E', "stop API - EXCEPTION : %s ", e.message)
        } finally {

            nielsenSdk.log('I', "stop API. %s", "$success$killed")
        }
    }

    private fun exited() {
        // Only sends end; the per-item flags and currentItem keep their values.
        nielsen.sdk?.let {
            sendEnd(it)
        }
    }
}
