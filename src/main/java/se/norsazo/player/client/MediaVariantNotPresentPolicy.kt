package se.norsazo.player.client

import androidx.media3.common.C
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.LoadErrorInfo

/**
 * A live video that hasn't started yet has no streams: its load is tried again after a longer wait.
 * A video that the API doesn't have is not tried again. Other errors are retried as by default.
 */
class MediaVariantNotPresentPolicy : DefaultLoadErrorHandlingPolicy() {

    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorInfo): Long = when (loadErrorInfo.exception) {
        is MediaVariantsNotPresentException -> NOT_STARTED_RETRY_DELAY_MS
        is NotAvailableException -> C.TIME_UNSET
        else -> super.getRetryDelayMsFor(loadErrorInfo)
    }

    private companion object {
        const val NOT_STARTED_RETRY_DELAY_MS = 10_000L
    }
}
