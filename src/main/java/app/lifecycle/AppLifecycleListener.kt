package app.lifecycle

import app.time.ExpiringTimestamp

/** What the app knows of its own trips to the background. */
object AppLifecycleListener {
    /** When the app last went to the background; null until it has, and after the return is handled. */
    var appFullyInitializedTimestamp: ExpiringTimestamp? = null

    var applicationBackgrounded = false
}
