package app.notifications

import android.view.View
import android.widget.Toast

/**
 * The result of a topic toggle on the notification settings screen (app/ui/MetaBuilder's kinds 21
 * and 23; [kind] 0 and 1 are those two screens): a change that failed is told on the screen's
 * [view], one that went through needs no word.
 */
class SubscriptionCallback(
    private val view: View,
    private val kind: Int,
) : (Result<Boolean>) -> Unit {
    override fun invoke(result: Result<Boolean>) {
        if (result.isSuccess) return
        // The repository may answer off the main thread; the toast is shown from the view's.
        view.post { Toast.makeText(view.context, "Kunde inte ändra notisen!", Toast.LENGTH_SHORT).show() }
    }
}
