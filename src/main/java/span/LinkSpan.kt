package span

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.text.style.ClickableSpan
import se.norsazo.svti.android.nyhetsapp.view.widget.TextViewPlus
import viewmodels.Link

/**
 * A link of a paragraph in a [TextViewPlus]: a tap opens [url] as a view intent, which the app's
 * own links (www.newsapp.example) bring back to the app. It is drawn in the view's link color.
 */
class LinkSpan(val link: Link, private val view: TextViewPlus, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // No installed app handles this link.
        }
    }
}
