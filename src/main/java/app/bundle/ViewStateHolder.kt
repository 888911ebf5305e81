package app.bundle

import app.consent2.ConsentDeleteBlock
import app.consent2.ConsentFlowLambda
import app.consent2.ConsentLookupBlock
import app.consent2.ConsentUpdateBlock
import app.consent2.ConsentUpdateWrapper
import app.data.serial.PersistedConsentState
import app.data.serial.PersistedConsentStateSerializer
import app.lookup.ResourceLookup
import kotlinx.serialization.json.Json

/**
 * The consent the user stored, kept as JSON under one key of [lookup] (the consent disk cache).
 */
class ViewStateHolder(private val lookup: ResourceLookup, private val json: Json) {

    /** Null when nothing is stored or the stored text doesn't decode. */
    suspend fun fetchPersistedState(): PersistedConsentState? {
        val stored = ConsentFlowLambda(ConsentLookupBlock(KEY))(lookup) as String? ?: return null
        return runCatching { json.decodeFromString(PersistedConsentStateSerializer, stored) }.getOrNull()
    }

    suspend fun persistData(state: PersistedConsentState) {
        ConsentUpdateWrapper(ConsentUpdateBlock(KEY, json.encodeToString(PersistedConsentStateSerializer, state)))(lookup)
    }

    suspend fun clearPersistedData() {
        ConsentDeleteBlock(KEY)(lookup)
    }

    companion object {
        const val KEY = "persisted_consent_state"
    }
}
