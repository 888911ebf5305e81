package se.norsazo.svti.android.nyhetsapp

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.job
import notification.bff.SubscriptionRepository
import notification.bff.TopicRepository
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.norsazo.svti.android.nyhetsapp.util.SvtApplication

/**
 * Starts the app as Android does, for tests and the start command that run with
 * [AppStartRunner] and a lazily created application.
 */
object AppStart {
    /** Stores [prefs] in the app's settings file before the app is created, as an earlier run leaves them. */
    fun seed(prefs: Map<String, Any>, file: String = "svtNyheter") {
        val dir = RuntimeEnvironment.getTempDirectory().createIfNotExists(R::class.java.packageName + "-dataDir")
            .resolve("shared_prefs").toFile()
        dir.mkdirs()
        val xml = prefs.entries.joinToString("\n", "<map>\n", "\n</map>\n") { (key, value) ->
            when (value) {
                is Int -> "<int name=\"$key\" value=\"$value\" />"
                is Boolean -> "<boolean name=\"$key\" value=\"$value\" />"
                else -> "<string name=\"$key\">$value</string>"
            }
        }
        File(dir, "$file.xml").writeText(xml)
    }

    /** Writes [text] to the file [name] in the app's files dir before the app is created, as an earlier run leaves it. */
    fun seedFile(name: String, text: String) {
        val dir = RuntimeEnvironment.getTempDirectory().createIfNotExists(R::class.java.packageName + "-dataDir")
            .resolve("files").toFile()
        dir.mkdirs()
        File(dir, name).writeText(text)
    }

    /** Creates the manifest's Application, which runs its onCreate, and lets the main looper run. */
    fun start(): SvtApplication {
        val app = ApplicationProvider.getApplicationContext<SvtApplication>()
        namedProcess(app)
        shadowOf(Looper.getMainLooper()).idle()
        // The push topic work that the start begins ends before the test goes on, so none of it
        // outlives its test.
        val topics = (app.direct.instance<SubscriptionRepository>() as TopicRepository).scope.coroutineContext.job
        await { topics.children.none { it.isActive } }
        return app
    }

    /**
     * As on Android, the app's process is named after its package: Robolectric leaves the name
     * unset, and WorkManager then takes the process for a secondary one and runs no work.
     */
    fun namedProcess(app: android.app.Application) {
        app.applicationInfo.processName = app.packageName
    }

    /** Waits up to ten seconds for work on the app's background threads to make [done] true. */
    fun await(done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        while (!done() && System.nanoTime() < end) {
            Thread.sleep(50)
            // The main looper's clock moves with the wait, so delayed work on it runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        check(done()) { "timed out" }
    }

    /**
     * Clicking the control labelled [label] in [top]'s window or a window above it (a dialog), as a
     * user would: a Compose node with a click action that shows the label, or the clickable view
     * that holds a text view showing it. Null when there is none.
     */
    fun control(top: Activity, label: String): (() -> Unit)? {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        for (window in windows.drop(windows.indexOf(top.window.decorView).coerceAtLeast(0)).reversed()) {
            composeNode(window, label)?.let { node -> return { node.config[SemanticsActions.OnClick].action!!.invoke() } }
            textView(window, label)?.let { text ->
                val view = generateSequence(text as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: return null
                return { view.performClick() }
            }
        }
        return null
    }

    private fun composeNode(view: View, label: String): SemanticsNode? = when (view) {
        is RootForTest -> clickable(view.semanticsOwner.unmergedRootSemanticsNode, label)
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeNode(view.getChildAt(it), label) }
        else -> null
    }

    private fun clickable(node: SemanticsNode, label: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, label) }
            ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && label in composeText(it) }

    private fun textView(view: View, label: String): TextView? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text?.toString() == label -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), label) }
        else -> null
    }

    /**
     * Hands a push with [data] to the app's messaging service (the manifest's MESSAGING_EVENT
     * service), as Firebase's host does: a RemoteMessage made from the data bundle.
     */
    fun deliverPush(context: android.content.Context, data: Map<String, String>) {
        val info = context.packageManager.queryIntentServices(
            android.content.Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0,
        ).first().serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<out FirebaseMessagingService>).create().get()
        service.onMessageReceived(RemoteMessage(android.os.Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))
    }

    /** The notifications posted: channel, title, text and the intents that a tap starts. */
    fun notifications(context: android.content.Context): List<String> =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.map { notification ->
            val extras = notification.extras
            "notification: channel ${notification.channelId}, title ${extras.getString(Notification.EXTRA_TITLE)}, " +
                "text ${extras.getCharSequence(Notification.EXTRA_TEXT)}\n" +
                shadowOf(notification.contentIntent).savedIntents.joinToString("\n") { intent ->
                    "  tap starts ${intent.component?.className}" + intent.extras?.keySet().orEmpty().sorted()
                        .joinToString(", ", " with ") { "$it=${intent.extras?.get(it)}" }
                }
        }

    /** Tapping the posted notification titled [title], or null when there is none. */
    fun notificationTap(context: android.content.Context, title: String): (() -> Unit)? =
        shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
            .lastOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }
            ?.let { notification -> { notification.contentIntent.send() } }

    /** The texts and content descriptions of [node] and the nodes under it. */
    fun composeText(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            node.children.flatMap { composeText(it) }
}
