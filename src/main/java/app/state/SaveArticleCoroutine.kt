package app.state

import android.content.Context
import android.widget.Toast
import app.feeds.SavedArticle
import viewmodels.Clickable

/** Toggles whether the article at [url] is saved and shows a toast with the result. */
suspend fun ArticleSaveViewModel.saveArticleCoroutine(
  url: String,
  context: Context,
  title: String,
  article: Clickable
) {
  // With no repository this reads as unsaved, so the save branch and its toast still run.
  if (isArticleSaved(url)) {
    repository?.deleteFeed(url)
    Toast.makeText(context, "Artikeln är inte längre sparad", Toast.LENGTH_SHORT).show()
  } else {
    val img = article.saveArticleModel?.imageUrlTemplate
    // The image template is null when the article has no save model.
    repository?.saveAll(SavedArticle(url, title, null, false, img))
    Toast.makeText(context, "Artikeln är sparad", Toast.LENGTH_SHORT).show()
  }
}
