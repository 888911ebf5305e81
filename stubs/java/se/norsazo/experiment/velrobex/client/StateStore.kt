/* Part of the experiments client stand-in (VelrobexClient.kt): what the client last fetched. */
package se.norsazo.experiment.velrobex.client

import velrobex.experiments.VelrobexExperimentsResponse

/** The client's state: the experiments service's last answer, null before any. */
data class State(val experimentsResponse: VelrobexExperimentsResponse?)

class StateStore {
    @Volatile
    internal var state = State(null)

    fun currentState(): State = state
}
