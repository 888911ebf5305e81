/*
 * collect() clears the activity's history after casting its repository to the default
 * HistoryRepository type; the cast fails for any other repository.
 */
package app.ui.activity

import history.HistoryRepository as DefaultHistoryRepository
import se.norsazo.svti.android.nyhetsapp.view.activity.BackBtnWithTitleActivity

class ActivityStateCollector(
    private val activity: BackBtnWithTitleActivity
) {
    suspend fun collect() {
        (activity.historyRepository as DefaultHistoryRepository).clearHistory()
    }
}
