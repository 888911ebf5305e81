/*
 * Adds url to the fragment's history repository, tagged with the current content's path when one
 * is set.
 */
package app.content2

class ArticleLoader(
    private val activity: ContentFragment,
    private val url: String,
) {

    suspend fun load() {
        val repository = activity.historyRepository.value
        val contentId = activity.currentContent?.path ?: ""
        repository.addToHistory(url, contentId, null)
    }
}
