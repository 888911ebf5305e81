/*
 * Restores a guide selection from a saved bundle by finding the first entry in a Success UI state
 * whose GuideLayout id equals the stored string, then passing that index to the scroll state's
 * selected-index holder.
 */
package app.content2

import android.os.Bundle
import model.GuideLayout
import state.BundleListener
import app.state.ContentUiState

class GuideSelectionRestorer(private val activity: ContentFragment) : BundleListener {

    override fun onBundle(bundle: Bundle) {
        val selectedLayoutId = bundle.getString("selectedGuideIndex")
            ?: return
        val uiState = activity.viewModel.uiState.value as? ContentUiState.Success
            ?: return

        val guideIndex = uiState.data.indexOfFirst { entry ->
            (entry.layout as? GuideLayout)?.layoutId == selectedLayoutId
        }

        // indexOfFirst gives -1 when no entry matches, so the selection is left unchanged.
        if (guideIndex != -1) {
            (activity.scrollState.selectedIndex as gc.O_2).d(guideIndex)
        }
    }
}
