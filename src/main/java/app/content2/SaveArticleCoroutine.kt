/*
 * Toggles whether the current article is saved. It needs a non-empty title from the article link,
 * otherwise it shows an error toast and stops. An unsaved article is stored under its article ID;
 * a saved one is deleted. Either way a toast reports the outcome and the share button is
 * refreshed.
 */
package app.content2

import android.widget.Toast
import app.feeds.SavedArticle

internal suspend fun ContentFragment.saveArticleCoroutine() {
    // Without an article link nothing happens, not even a toast.
    val link = articleLink ?: return
    val model = link.saveArticleModel
    val title = model?.title

    // A null model yields a null title, so this also covers a missing save model.
    if (title == null || title.length == 0) {
        Toast.makeText(requireContext(), "Kan inte spara!", Toast.LENGTH_SHORT).show()
        return
    } else {
        val repository = savedArticleRepository2
        val path = currentContent?.path?.toArticleId() ?: ""
        val exists = repository.contains(path)
        // With no content path, the empty ID is checked, saved or deleted.
        if (!exists) {
            if (model != null) {
                val id = currentContent?.path?.toArticleId() ?: ""

                savedArticleRepository2.saveAll(
                    SavedArticle(
                        path = id,
                        title = title,
                        section = null,
                        isVideo = false,
                        imageUrl = model.imageUrlTemplate

                    ))
            }
            Toast.makeText(requireContext(), "Artikeln är sparad!", Toast.LENGTH_SHORT).show()
            // Refreshed after both outcomes so the button reflects the new saved state.
            updateShareButton()
        } else {
            savedArticleRepository2.deleteFeed(path)
            Toast.makeText(requireContext(), "Artikeln sparas inte längre!", Toast.LENGTH_SHORT).show()
            updateShareButton()
        }
    }
}
