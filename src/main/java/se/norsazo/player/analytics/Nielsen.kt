package se.norsazo.player.analytics

import app.analytics.c_2

interface Nielsen {
    fun userId(): String

    fun appName(): String

    /**
     * While this is null, NielsenReporter skips all reporting and position calls.
     */
    val sdk: c_2?
}
