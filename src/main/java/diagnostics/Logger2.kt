package diagnostics

import android.util.Log

/** Logs a misuse that layout code goes on past (SectionFunction's "position() should be called first"). */
object Logger2 {
    fun log(message: String) {
        Log.w("Layout", message)
    }
}
