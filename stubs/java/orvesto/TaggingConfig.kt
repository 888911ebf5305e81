package orvesto

import android.content.Context
import java.util.concurrent.ScheduledExecutorService

/**
 * The settings that the app's setup gives the measurement SDK (stand-in, see [OrvestoTracker]);
 * they are kept as given, and read only to print them.
 */
class TaggingConfig(@Suppress("UNUSED_PARAMETER") variant: Int) {
    var sdkVersion: Int = 0
    var notifier: TaggingNotifier? = null
    var optumaLoggerParameters: ArrayList<String> = ArrayList()
    var context: Context? = null
    var scheduleDictionarChecker: ScheduledExecutorService? = null
    var loggingEnabled: Boolean = false

    override fun toString() =
        "TaggingConfig(sdkVersion=$sdkVersion, notifier=$notifier, optumaLoggerParameters=$optumaLoggerParameters, " +
            "scheduleDictionarChecker=${scheduleDictionarChecker != null}, loggingEnabled=$loggingEnabled)"
}
