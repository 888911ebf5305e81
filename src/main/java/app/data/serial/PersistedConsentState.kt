/*
 * Pairs a ConsentData with a timestamp in epoch seconds. The one-argument constructor stamps it
 * with the current time.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package app.data.serial

import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.time.Clock

@Serializable
data class PersistedConsentState(
    val consentForm: ConsentData,
    val timestamp: Long
) {
    constructor(consentForm: ConsentData) : this(consentForm, Clock.System.now().epochSeconds)

    /**
     * Bit 0 (consentForm) is required. When bit 1 is clear, the timestamp argument is ignored and
     * the current clock time is used instead.
     */
    internal constructor(seen: Int, consentForm: ConsentData?, timestamp: Long) : this(
        run {
            if (1 != (seen and 1)) throwMissingFieldException(seen, 1, PersistedConsentStateSerializer.descriptor)
            consentForm as ConsentData
        },
        if ((seen and 2) == 0) Clock.System.now().epochSeconds else timestamp
    )

    companion object
}
