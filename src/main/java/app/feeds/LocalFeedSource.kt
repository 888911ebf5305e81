package app.feeds

/**
 * The local news regions that the backend offers, kept in the settings under "LOCAL_FEEDS" for the
 * region picker. Other files name the same thing ILocalFeedRepository; LocalFeedRepository
 * implements it.
 */
interface LocalFeedSource {
    /** Fetches the regions again and stores them; returns at once. */
    fun update()
}
