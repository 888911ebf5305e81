package app.content2

import app.compose2.MultiCollector

private suspend fun ContentFragment.collectStateCoroutine() {
    // Suspends for as long as collection runs; every emission goes to MultiCollector.
    model.uiState.collect(MultiCollector(8, this))
}
