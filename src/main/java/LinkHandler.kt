import android.content.Context
import history.FirebaseSpeechUtils
import se.norsazo.datacollector.Referrer
import se.norsazo.svti.android.nyhetsapp.v2.ContentActivity

/** Opens an item's link from its contextual menu (ArticleActionHandler), and names the article it is. */
object LinkHandler {
    /** Opens [url] as a click on the item does: a video link its playlist, any other its page. */
    fun openLink(context: Context, url: String) = ContentActivity.start(context, url, Referrer("app://feed"), "feed")

    /** The id that the article at [url] is saved under. */
    fun articleIdFromUrl(url: String): String = FirebaseSpeechUtils.articleIdFromUrl(url)
}
