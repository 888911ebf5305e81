/*
 * Hands the listener saveArticle and whether the current article is saved; without a path, an
 * empty ID is checked.
 */
package app.content2

import app.player.ui.ItemActionListener

internal suspend fun ContentFragment.confirmSaveCoroutine(positive: ItemActionListener) {
    var repository = savedArticleRepository2
    var path = currentContent?.path?.toArticleId() ?: ""
    var exists = repository.contains(path)
    positive.onItemToggled(this::saveArticle, exists)
}
