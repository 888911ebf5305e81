package consent.actions

import app.consent3.ConsentViewModel
import consent.ConsentAction

/** The consent screen's actions, handed to [viewModel]; [kind] 1 is the screen's own handler. */
class ViewModelActionHandler(private val viewModel: ConsentViewModel, private val kind: Int) : (ConsentAction) -> Unit {
    override fun invoke(action: ConsentAction) = viewModel.onAction(action)
}
