package app.consent2

import consentstate.ConsentResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CacheCollector(private val owner: ConsentRepository) {
    suspend fun collect(collector: FlowCollector<ConsentResult>) {
        // Current state goes first, so collectors have a value before any event.
        collector.emit(owner.getConsentState())
        collector.emitAll(owner.consentEvents)
    }
}
