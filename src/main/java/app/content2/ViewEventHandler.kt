package app.content2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * The content page's callbacks that MultiCollector's kind 8 hands on: kind 1 takes a link that the
 * page's bridge passes as it is (opened outside the app), kind 2 whether a video of the page shows
 * fullscreen.
 */
class ViewEventHandler(val fragment: ContentFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> try {
                fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value as String)))
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link.
            }
            else -> if (value as Boolean) fragment.enterFullscreen() else fragment.exitFullscreen()
        }
    }
}
