package content

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity

/**
 * The clicks of the deprecation screen: [kind] 0 is the close button of the warning, which goes
 * on to the main feed (the splash screen opened the warning instead of it); 1 is the update
 * action, which opens the app's page in Google Play.
 */
class DeprecationClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
            1 -> activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
            )
        }
    }
}
