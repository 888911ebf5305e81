/*
 * Streams consent results to a collector, starting with the repository's current state and then
 * forwarding each later consent event.
 */
package app.consent2

import consentstate.ConsentResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onSubscription

class CacheCollector(private val owner: ConsentRepository) {
    suspend fun collect(collector: FlowCollector<ConsentResult>) {
        // The current state is read only once the subscription is active, so events emitted
        // meanwhile still reach the collector.
        collector.emitAll(owner.consentEvents.onSubscription { emit(owner.getConsentState()) })
    }
}
