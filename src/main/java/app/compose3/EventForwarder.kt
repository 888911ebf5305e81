package app.compose3

import app.consent3.ConsentAction
import app.consent3.ConsentViewModel

// Forwards every action to the view model; all kinds behave the same.
class EventForwarder(val target: ConsentViewModel, val kind: Int) : (ConsentAction) -> Unit {
    /**
     * The action passes through unchanged, whatever the kind.
     */
    override fun invoke(action: ConsentAction) { target.onAction(action) }
}
