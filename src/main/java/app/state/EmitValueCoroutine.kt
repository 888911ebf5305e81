package app.state

import viewmodels.Clickable

/** Emits the given article on the view model's event flow. */
suspend fun ArticleSaveViewModel.emitValueCoroutine(
  value: Clickable?
) {
  // Shares the flow with requestRefresh, which emits null, so collectors must handle null values.
  events.emit(value)
}
