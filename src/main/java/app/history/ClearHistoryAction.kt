package app.history

/**
 * The saved articles screen's view model (SavedArticlesFragment) under the name ViewModelFactory's
 * id 2 gives it: the same class, so either name finds the one DI binding.
 */
typealias ClearHistoryAction = app.articles.ui.ArticleDetailStringTokenShadow
