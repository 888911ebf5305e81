package app.logging

import android.util.Log

/** The log of the pages shown (PlayerFragment's page views), written from its one call: to logcat. */
class PageLogger private constructor() {
    fun log(message: String) {
        Log.d("PageLogger", message)
    }

    companion object {
        private val instance = PageLogger()

        fun getInstance(): PageLogger = instance
    }
}
