package history

import android.net.Uri

/** The ids that the read and saved articles are kept under. */
object FirebaseSpeechUtils {
    /**
     * An article's id: its link's path without the trailing slash, so a full and a relative link to
     * one article give the same id (the history rows keep the path itself).
     */
    fun articleIdFromUrl(url: String): String = Uri.parse(url).path.orEmpty().trimEnd('/')
}
