/*
 * Collects viewModel.uiState into a MultiCollector bound to this fragment until cancelled.
 */
package app.content2

import app.compose2.MultiCollector

suspend fun ContentFragment.collectStateCoroutine() {
    viewModel.uiState.collect(MultiCollector(8, this))
}
