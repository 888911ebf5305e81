package util

import android.content.Intent
import androidx.core.content.IntentCompat
import se.norsazo.datacollector.Referrer

/** Reads what a screen's intent carries on to its page. */
object IntentExtras {
    /** The "referrer" extra: where the link came from (push, app link, utm link); null without one. */
    fun readExtras(intent: Intent): Referrer? =
        IntentCompat.getParcelableExtra(intent, "referrer", Referrer::class.java)
}
