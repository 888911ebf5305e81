/*
 * Adds the article's title, path and image template to history; without a path, an empty path is
 * recorded.
 */
package app.content2

import viewmodels.SaveArticleModel

internal suspend fun ContentFragment.updateArticleCoroutine(it: SaveArticleModel) {
    historyRepository.value.addToHistory(it.title, currentContent?.path ?: "", it.imageUrlTemplate)
}
