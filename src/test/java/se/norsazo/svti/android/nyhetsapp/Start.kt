package se.norsazo.svti.android.nyhetsapp

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import org.junit.BeforeClass
import org.kodein.di.direct
import org.kodein.di.instance
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * The README's start command: Robolectric creates the manifest's Application, then this starts the
 * launcher activity (or the intent given in start.* properties), follows the activities that it
 * starts, lets the app settle ([AppStart.settle]) after the launch and each click, saves a screenshot of the resumed activity and prints its text
 * and the app's stored settings. Settings given in start.prefs ("key=value;key:int=1") are stored
 * in the app's settings file before the Application is created, as a previous run would leave them;
 * files given in start.files ("name=text", one a line) are written to the app's files dir the same way,
 * and start.remote ("key=value;...") as the remote config values that an earlier start activated.
 * The pushes given in start.messages (one a line) are handed to the app's messaging service, and
 * the labels given in start.clicks (one a line) are then clicked on the screen in turn (a posted
 * notification's title taps it).
 * Not a test of its own: the default test run leaves it out by its name.
 */
@RunWith(AppStartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class Start {
    private val out = File(System.getProperty("start.out", "target/start"))

    companion object {
        /** The backend stand-in runs before the app makes its first request. */
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun start() {
        seedPrefs()
        seedFiles()
        System.getProperty("start.remote").orEmpty().split(';').filter { '=' in it }
            .takeIf { it.isNotEmpty() }?.let { values -> AppStart.seedRemoteConfig(values.associate { it.substringBefore('=') to it.substringAfter('=') }) }
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        AppStart.namedProcess(context)
        AppStart.decoders()
        AppStart.finiteAnimations()
        AppStart.nioClasses()
        seedRows(context)
        // The phone's settings have the app's notifications turned off (start.notifications=off).
        if (System.getProperty("start.notifications") == "off") {
            shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        }
        // The Play Store's update service stands in as the library's fake, with the update that
        // start.update ("available=<version code>,days=<staleness>") names.
        val play = AppStart.PlayUpdates(context)
        System.getProperty("start.update").orEmpty().takeIf { it.isNotEmpty() }?.let { spec ->
            val fields = spec.split(',').associate { it.substringBefore('=') to it.substringAfter('=') }
            play.available(fields.getValue("available").toInt(), fields["days"]?.toInt() ?: 0)
        }
        val report = StringBuilder("application: ${context.javaClass.name}\n")
        // The activities started so far, the newest last, and the activity and intent that started each.
        val stack = mutableListOf<Activity>()
        val callers = mutableMapOf<Activity, Pair<Activity, Intent>>()
        // Each activity's controller (its lifecycle), and the share chooser that the app started last.
        val controllers = mutableMapOf<Activity, org.robolectric.android.controller.ActivityController<out Activity>>()
        var chooser: Intent? = null
        // Why the start stopped early (a label not on the screen): the start then fails.
        var failure: String? = null
        fun follow(from: Activity?, first: Intent?) {
            var caller = from
            var intent = first
            var hops = 0
            while (intent != null && hops++ < 10) {
                // Android's toString hides the data; it is shown here.
                report.append("start: $intent${intent.dataString?.let { " data: $it" }.orEmpty()}\n")
                if (intent.action == Intent.ACTION_CHOOSER) chooser = intent
                val activityClass = runCatching { activityClass(intent, context.packageName) }.getOrElse {
                    report.append("not an activity of the build: ${it.message}\n")
                    break
                }
                val controller = Robolectric.buildActivity(activityClass, intent).setup()
                val next: Activity = controller.get().also { controllers[it] = controller }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
                AppStart.settle()
                stack.add(next)
                caller?.let { callers[next] = it to intent!! }
                caller = next
                intent = shadowOf(next).nextStartedActivity
            }
        }
        // A step may start several activities at once (a notification's back stack): the first one
        // started is followed first, so that the last ends on top, as on Android.
        fun followStarted(top: Activity) = generateSequence { shadowOf(top).nextStartedActivity }.toList().asReversed().forEach { follow(top, it) }
        // The main looper and the app's background threads take turns for a few seconds.
        fun settle() = AppStart.settle()
        var flowsReported = 0
        fun played() {
            while (flowsReported < play.flows.size) report.append("play: update flow started for version ${play.flows[flowsReported++]}\n")
        }
        follow(null, startIntent(context.packageName))
        played()
        // Each push of start.messages ("key=value;key=value", one a line) reaches the app's
        // messaging service as Firebase's host hands it on.
        for (message in System.getProperty("start.messages").orEmpty().split('\n').filter { '=' in it }) {
            report.append("push: $message\n")
            AppStart.deliverPush(context, message.split(';').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') })
            settle()
        }
        // Then what start.clicks names is clicked, one label after the other, as a user would on
        // the screen on top (its dialogs first), following what each click starts. As on Android,
        // an activity that finishes hands its result to the one that started it.
        for (label in System.getProperty("start.clicks").orEmpty().split('\n').filter { it.isNotEmpty() }) {
            // "play:accept", "play:decline" and "play:download" are the user's answer to Play's
            // update dialog and the update's download.
            if (label.startsWith("play:")) {
                report.append("$label\n")
                when (label.removePrefix("play:")) {
                    "accept" -> play.accept()
                    "decline" -> play.decline()
                    "download" -> play.download()
                    else -> report.append("  not a Play step (accept, decline, download)\n")
                }
                settle()
                played()
                continue
            }
            val top = stack.lastOrNull { !it.isFinishing }
            if (top == null) { failure = "no screen is left for \"$label\""; break }
            report.append("click: $label\n")
            // "chooser:PACKAGE/CLASS" picks that target in the share chooser that the app started: the
            // system sends the chosen component to the chooser's IntentSender, as Android does.
            if (label.startsWith("chooser:")) {
                val sender = chooser?.extras?.let { extras -> extras.keySet().firstNotNullOfOrNull { @Suppress("DEPRECATION") extras.get(it) as? android.content.IntentSender } }
                if (sender == null) { failure = "no share chooser with a target callback was started"; break }
                sender.sendIntent(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName.unflattenFromString(label.removePrefix("chooser:"))), null, null)
                settle()
                continue
            }
            // "background:N" sends the app to the background for N seconds (its activities stopped) and
            // brings the top activity back, as the home key and the recents do.
            if (label.startsWith("background:")) {
                // A finished activity that Robolectric has not destroyed is stopped too.
                for (activity in stack.asReversed()) {
                    val state = (activity as androidx.lifecycle.LifecycleOwner).lifecycle.currentState
                    if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) controllers[activity]?.pause()
                    if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) controllers[activity]?.stop()
                }
                // The app reads the wall clock, so the seconds pass for real, the main looper's clock with them.
                repeat(label.removePrefix("background:").toInt() * 20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
                controllers[top]?.restart()?.resume()
                settle()
                followStarted(top)
                continue
            }
            // "permission:grant" and "permission:deny" answer the permission request that an activity
            // made, as the user does in the system's dialog.
            if (label.startsWith("permission:")) {
                val asking = stack.lastOrNull { shadowOf(it).lastRequestedPermission != null }
                if (asking == null) { failure = "no permission was asked for"; break }
                val request = shadowOf(asking).lastRequestedPermission
                val granted = label == "permission:grant"
                if (granted) shadowOf(context).grantPermissions(*request.requestedPermissions)
                val result = if (granted) android.content.pm.PackageManager.PERMISSION_GRANTED else android.content.pm.PackageManager.PERMISSION_DENIED
                asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result })
                settle()
                // The app's check of the permission after the answer, which its launcher's callback has had.
                report.append("  ${request.requestedPermissions.joinToString { "$it ${if (context.checkSelfPermission(it) == android.content.pm.PackageManager.PERMISSION_GRANTED) "granted" else "denied"}" }}\n")
                followStarted(top)
                continue
            }
            // A frame is drawn first, as the screen shows it, so that lazy lists have laid out their items.
            screenshot(top, File.createTempFile("frame", ".png").apply { deleteOnExit() })
            // An item of a lazy list that is out of view is scrolled to first.
            AppStart.reveal(top, label)
            // A posted notification's title taps the notification.
            val click = AppStart.gesture(top, label) ?: AppStart.control(top, label) ?: AppStart.notificationTap(context, label)
            if (click == null) {
                failure = "\"$label\" is not on the screen"
                report.append("  $failure\n")
                break
            }
            val toasts = org.robolectric.shadows.ShadowToast.shownToastCount()
            click()
            // The player's controls that a tap shows hide again after a few seconds: the next step
            // comes within a second, as a user's does.
            if (label.startsWith("tap:")) AppStart.settle(Duration.ofSeconds(1)) else settle()
            played()
            // The toast that the click showed, as a user reads it.
            if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
                report.append("  toast: ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}\n")
            }
            followStarted(top)
            for (done in stack.filter { it.isFinishing && it in callers }) {
                val (caller, intent) = callers.remove(done)!!
                runCatching { shadowOf(caller).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
                settle()
                follow(caller, shadowOf(caller).nextStartedActivity)
            }
        }
        if (play.installing) report.append("play: installing the update\n")
        report.append(AnalyticsStart.report(context))
        out.parentFile?.mkdirs()
        val shown = stack.lastOrNull { !it.isFinishing } ?: stack.lastOrNull()
        // The activity that it covers (the main screen under the consent screen) is saved too.
        stack.lastOrNull { !it.isFinishing && it !== shown }?.let { behind ->
            if (screenshot(behind, File("$out-behind.png"))) report.append("behind: ${behind.javaClass.name}, screenshot: $out-behind.png\n")
        }
        shown?.let {
            report.append("resumed: ${it.javaClass.name}${if (it.isFinishing) " (finishing)" else ""}\n")
            if (screenshot(it, File("$out.png"), dialogs = true)) report.append("screenshot: $out.png\n")
            shadowOf(it).lastRequestedPermission?.let { request ->
                report.append("permissions asked for: ${request.requestedPermissions.joinToString()}\n")
            }
            report.append("text:\n")
            AppStart.windows(it).flatMap { window -> visibleText(window) }.forEach { text -> report.append("  ").append(text).append('\n') }
            AppStart.swipeFeed(it)?.let { feed -> report.append(feed) }
            AppStart.player(it)?.let { player -> report.append(player) }
        }
        AppStart.notifications(context).forEach { report.append(it).append('\n') }
        report.append("night mode: ${androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode()}\n")
        File(context.dataDir, "shared_prefs").list().orEmpty().sorted().forEach { file ->
            val name = file.removeSuffix(".xml")
            report.append("prefs $name:\n")
            context.getSharedPreferences(name, 0).all.toSortedMap().forEach { (key, value) -> report.append("  $key = $value\n") }
        }
        context.databaseList().filter { it.endsWith("-db") || !it.contains('-') }.sorted().forEach { name ->
            report.append("database $name:\n")
            android.database.sqlite.SQLiteDatabase.openDatabase(context.getDatabasePath(name).path, null, 1).use { db ->
                db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'android%' AND name NOT LIKE 'sqlite%' AND name NOT LIKE 'room%' ORDER BY name", null).use { tables ->
                    while (tables.moveToNext()) {
                        val table = tables.getString(0)
                        db.rawQuery("SELECT * FROM `$table`", null).use { rows ->
                            report.append("  $table: ${rows.count} rows\n")
                            while (rows.moveToNext()) {
                                report.append("    ").append((0 until rows.columnCount).joinToString(", ") { rows.getString(it).orEmpty() }).append('\n')
                            }
                        }
                    }
                }
            }
        }
        File("$out.txt").writeText(report.toString())
        print(report)
        check(shown != null) { "no activity started" }
        check(failure == null) { failure!! }
    }

    /** Saves what [activity] draws (with its [dialogs] on top) to [file]; false when it has no size yet. */
    private fun screenshot(activity: Activity, file: File, dialogs: Boolean = false): Boolean {
        val root = activity.window.decorView
        if (root.width <= 0 || root.height <= 0) return false
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        (if (dialogs) AppStart.windows(activity) else listOf(root)).filter { it.width > 0 }.forEach { it.draw(canvas) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return true
    }

    /** Writes start.prefs into the app's settings file, where the app reads it on its start. */
    private fun seedPrefs() {
        val entries = System.getProperty("start.prefs").orEmpty().split(';').filter { '=' in it }
        if (entries.isEmpty()) return
        AppStart.seed(entries.associate { entry ->
            val value = entry.substringAfter('=')
            entry.substringBefore('=').substringBefore(':') to when (entry.substringBefore('=').substringAfter(':', "string")) {
                "int" -> value.toInt()
                "boolean" -> value.toBoolean()
                else -> value
            }
        }, System.getProperty("start.prefsFile", "svtNyheter"))
    }

    /**
     * Stores start.rows ("table=value|value|...", one a line; an empty value is NULL) in the app's
     * database, as an earlier run leaves them, in order (a later row counts as newer): saved articles,
     * history, the colour map (bffcolor_v2).
     */
    private fun seedRows(application: android.app.Application) {
        val rows = System.getProperty("start.rows").orEmpty().split('\n').filter { '=' in it }
        if (rows.isEmpty()) return
        val di = (application as org.kodein.di.DIAware).di.direct
        val db = di.instance<se.norsazo.svti.android.nyhetsapp.dependecy.AppComponent.AppDatabase>()
        kotlinx.coroutines.runBlocking {
            androidx.room.util.performSuspending(db, false, true) { connection ->
                for (row in rows) {
                    val table = row.substringBefore('=').also { require(it.matches(Regex("\\w+"))) { "not a table: $it" } }
                    val values = row.substringAfter('=').split('|')
                    connection.prepare("INSERT OR REPLACE INTO `$table` VALUES (${values.joinToString(",") { "?" }})").use { statement ->
                        values.forEachIndexed { i, value -> if (value.isEmpty()) statement.bindNull(i + 1) else statement.bindText(i + 1, value) }
                        statement.step()
                    }
                }
            }
            // The colour map is cached from the database as the app's start does (it may have read it before).
            app.colormap.ColorCacheLoader(di.instance<app.colormap.ColorProvider>() as app.colormap.ColorRepository).load()
        }
    }

    /** Writes start.files into the app's files dir, where the app reads them on its start. */
    private fun seedFiles() {
        System.getProperty("start.files").orEmpty().split('\n')
            .filter { '=' in it }
            .forEach { AppStart.seedFile(it.substringBefore('='), it.substringAfter('=')) }
    }

    private fun startIntent(packageName: String): Intent? {
        val activity = System.getProperty("start.activity").orEmpty()
        val intent = if (activity.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName)
        } else {
            Intent().setComponent(ComponentName(packageName, if (activity.startsWith(".")) packageName + activity else activity))
        }
        System.getProperty("start.action")?.takeIf { it.isNotEmpty() }?.let { intent.action = it }
        System.getProperty("start.data")?.takeIf { it.isNotEmpty() }?.let { intent.data = Uri.parse(it) }
        // "key:bundle=a=1,b=2" gives a bundle extra (Facebook's app-link data), other extras are strings.
        System.getProperty("start.extras").orEmpty().split(';').filter { '=' in it }.forEach {
            val key = it.substringBefore('=')
            if (key.endsWith(":bundle")) {
                intent.putExtra(key.removeSuffix(":bundle"), android.os.Bundle().apply {
                    it.substringAfter('=').split(',').filter { '=' in it }.forEach { entry -> putString(entry.substringBefore('='), entry.substringAfter('=')) }
                })
            } else intent.putExtra(key, it.substringAfter('='))
        }
        return intent
    }

    private fun activityClass(intent: Intent, packageName: String): Class<out Activity> {
        val name = intent.component?.className
            ?: ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
                .queryIntentActivities(intent, 0).firstOrNull()?.activityInfo?.name
            ?: error("no activity of $packageName answers $intent")
        @Suppress("UNCHECKED_CAST")
        return Class.forName(name) as Class<out Activity>
    }

    private fun visibleText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Then the views that it hosts (an embedded web view).
        view is RootForTest -> AppStart.composeText(view.semanticsOwner.unmergedRootSemanticsNode) + (view as ViewGroup).let { v -> (0 until v.childCount).flatMap { visibleText(v.getChildAt(it)) } }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        // A web view draws nothing here: the page that it loaded is named instead.
        view is android.webkit.WebView -> listOfNotNull(org.robolectric.Shadows.shadowOf(view).lastLoadedUrl?.let { "[web view: $it]" })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
