/*
 * Runs one fixed click action, chosen by the constructor's id, when invoked as a function, and
 * returns whatever that branch yields. Ids 0, 4 and 5 call navigation helpers on the context, and
 * 1 shows a hint toast. Ids 2, 3 and any other id start an external intent.
 */
package app.history

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.info.InfoPage
import app.ui.openAppDetails
import app.ui.openPage
import app.ui.openSystemSettings

/**
 * Click actions of the screen; [id] selects the action.
 */
class ActionHandler(val context: Context, val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> context.openPage(InfoPage.INTEGRITY_DETAILS)
            1 -> Toast.makeText(context, "Håll inne knappen för att bekräfta radering.", Toast.LENGTH_SHORT).show()
            2 -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    // ACTION_SENDTO with a mailto URI offers only apps that handle mail.
                    data = Uri.parse("mailto:kontakt@newsapp.example")
                }
                // startActivity throws ActivityNotFoundException when no installed app takes the
                // intent, and catching it shows a toast instead of crashing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "Kan inte öppna länken", Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://www.newsapp.example/kontakt")
                }
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(context, "Kan inte öppna länken", Toast.LENGTH_SHORT).show()
                }
            }
            4 -> context.openSystemSettings()
            5 -> context.openAppDetails(context)
         else -> {
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://www.newsapp.example")
                        // FLAG_ACTIVITY_NEW_TASK lets the start work even when context is not an
                        // Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "Kan inte öppna länken", Toast.LENGTH_SHORT).show()
                }
            }
        }}
}
