package flowwrapper

import app.consent2.CacheCollector
import consentstate.ConsentResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.FlowCollector

/** A cold flow of consent states: each collector runs [collector] from the start. */
@OptIn(ExperimentalCoroutinesApi::class)
class ConsentFlowWrapper(private val collector: CacheCollector) : AbstractFlow<ConsentResult>() {
    override suspend fun collectSafely(collector: FlowCollector<ConsentResult>) = this.collector.collect(collector)
}
