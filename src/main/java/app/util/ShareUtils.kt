package app.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.feeds.UrlResolver
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import se.norsazo.svti.android.nyhetsapp.statistics.ShareIntentReceiver

/** Shares links through the system's share sheet. */
object ShareUtils {
    /**
     * Opens the share sheet for [link] (a page's path is made a link of the website), with [title]
     * as the subject when there is one. The target that the user picks is reported to
     * ShareIntentReceiver, which tracks the share.
     */
    fun share(context: Context, link: String, title: String?) {
        val url = if (link.startsWith("/")) {
            (context.applicationContext as DIAware).direct.instance<UrlResolver>().getBaseUrl().trimEnd('/') + link
        } else link
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        if (title != null) send.putExtra(Intent.EXTRA_SUBJECT, title)
        val chosen = PendingIntent.getBroadcast(
            context, 0,
            Intent(context, ShareIntentReceiver::class.java).putExtra(Intent.EXTRA_TEXT, url),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        val chooser = Intent.createChooser(send, null, chosen.intentSender)
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
