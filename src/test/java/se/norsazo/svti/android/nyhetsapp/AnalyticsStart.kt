package se.norsazo.svti.android.nyhetsapp

import analytics.events.Event2
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import orvesto.OrvestoTracker
import com.nielsen.app.sdk.AppSdk
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.shadows.ShadowLog
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.time.Duration

/**
 * The start's report of the analytics events: the files that the app stored in its events
 * directory, the upload work that it scheduled (run by WorkManager once its delay has passed), the
 * files left after it and what the backend stand-in decoded.
 */
object AnalyticsStart {
    private val log = File("target/stub-backend/server.log")

    fun report(context: Context): String {
        val dir = File(context.filesDir, "e0cfb5df")
        val report = StringBuilder()
        // The measurement (SIFO) tagging that the main screen set up, and its config cookie.
        OrvestoTracker.instance?.let { report.append("sifo tagging: ${it.settings}, tags ${it.trackedTags}\n") }
        (CookieHandler.getDefault() as? CookieManager)?.cookieStore?.cookies?.forEach { report.append("cookie: $it (${it.domain})\n") }
        // The Nielsen SDK: only the player's screens ask the app's DI for it, so the start asks
        // for it as they do; its binding initialises it and opts the user out.
        val sdk = (context.applicationContext as SvtApplication).direct.instance<AppSdk>()
        AppStart.await { sdk.core?.apiLogger?.queueManager?.queue?.isEmpty() != false }
        report.append("analytics event files: ${dir.list().orEmpty().size}\n")
        dir.listFiles().orEmpty().sorted().map { Event2.ADAPTER.decode(it.readBytes()) }
            .forEach { report.append("  ${it.type} ${it.name} content=${it.content?.id} view=${it.product?.viewId}\n") }
        val work = { WorkManager.getInstance(context).getWorkInfosForUniqueWork("s.d.c.EventsUploaderWorker").get().lastOrNull() }
        if (work() != null) {
            online(context)
            // The upload runs 30 seconds after the first event (WorkManager's clock is the real
            // one), or at once after the fifth; the main looper runs meanwhile.
            val end = System.nanoTime() + Duration.ofSeconds(40).toNanos()
            while (work()!!.let { !it.state.isFinished && it.runAttemptCount == 0 } && System.nanoTime() < end) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            AppStart.await { work()!!.state != WorkInfo.State.RUNNING }
            val info = work()!!
            report.append("analytics upload: ${info.state}${if (info.runAttemptCount > 0 && !info.state.isFinished) " (to retry)" else ""}, attempts ${info.runAttemptCount}\n")
            report.append("analytics event files after the upload: ${dir.list().orEmpty().size}\n")
        }
        // The SDK's log, after the upload's wait: a video screen's measurement (its pings) too.
        ShadowLog.getLogs().filter { it.tag == "AppSdkInit" || it.tag == "NielsenAPPSDK" }.forEach { report.append("nielsen: ${it.tag}: ${it.msg}\n") }
        // The stand-in's log is this run's: what the collector took.
        log.takeIf { it.isFile }?.readLines()?.filter { it.startsWith("collector") || it.startsWith("  events=") }
            ?.forEach { report.append(it).append('\n') }
        return report.toString()
    }

    /** As on a device online: Robolectric's network has no validated internet, which the upload's constraint asks for. */
    fun online(context: Context) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }
}
