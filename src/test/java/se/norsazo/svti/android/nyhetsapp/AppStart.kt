package se.norsazo.svti.android.nyhetsapp

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.colormap.UpdatePromptController
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import java.io.File
import java.time.Duration
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.job
import notification.bff.SubscriptionRepository
import notification.bff.TopicRepository
import org.json.JSONArray
import org.json.JSONObject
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
                is Long -> "<long name=\"$key\" value=\"$value\" />"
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

    /**
     * Stores [values] as the remote config values that an earlier start fetched and activated, in
     * Firebase Remote Config's own files, which are named after the app's google_app_id: the
     * activated set, and the time of that fetch, so that within the library's minimum fetch
     * interval (12 hours) no new fetch replaces them.
     */
    fun seedRemoteConfig(values: Map<String, String>) {
        val now = System.currentTimeMillis()
        val activated = JSONObject().put("configs_key", JSONObject(values)).put("fetch_time_key", now).put("abt_experiments_key", JSONArray())
        seedFile("frc_${FIREBASE_APP_ID}_firebase_activate.json", activated.toString())
        seed(mapOf("last_fetch_time_in_millis" to now, "last_fetch_status" to -1), "frc_${FIREBASE_APP_ID}_firebase_settings")
    }

    /** The app's google_app_id (res/values/firebase.xml). */
    const val FIREBASE_APP_ID = "1:000000000000:android:0000000000000000"

    /**
     * The Play Store's update service, which can't be had here: the library's FakeAppUpdateManager,
     * handed in where the app makes its update manager. Play's update flow ends with the user's
     * answer to its dialog ([accept], [decline]); the fake's own flow ends at once, so its tasks
     * are held until then. [flows] lists the versions that a flow was started for.
     */
    class PlayUpdates(context: Context, private val fake: FakeAppUpdateManager = FakeAppUpdateManager(context)) : AppUpdateManager by fake {
        val flows = mutableListOf<Int>()
        private val answers = mutableListOf<TaskCompletionSource<Int>>()

        init {
            UpdatePromptController.playStandIn = this
        }

        override fun startUpdateFlow(info: AppUpdateInfo, activity: Activity, options: AppUpdateOptions): Task<Int> {
            val started = fake.startUpdateFlow(info, activity, options)
            if (!started.isSuccessful) return started
            flows.add(info.availableVersionCode())
            return TaskCompletionSource<Int>().also { answers.add(it) }.task
        }

        /** An update available for [version], [days] after Play first offered it. */
        fun available(version: Int, days: Int) = fake.run { setUpdateAvailable(version); setClientVersionStalenessDays(days) }

        fun accept() = answer(Activity.RESULT_OK) { fake.userAcceptsUpdate() }

        fun decline() = answer(Activity.RESULT_CANCELED) { fake.userRejectsUpdate() }

        /** The accepted update downloads, and Play tells the app's listeners so. */
        fun download() = fake.run { downloadStarts(); downloadCompletes() }

        val installing get() = fake.isInstallSplashScreenVisible

        private fun answer(result: Int, user: () -> Unit) {
            user()
            answers.forEach { it.trySetResult(result) }
            answers.clear()
        }
    }

    /** Creates the manifest's Application, which runs its onCreate, and lets the main looper run. */
    fun start(): SvtApplication {
        val app = ApplicationProvider.getApplicationContext<SvtApplication>()
        namedProcess(app)
        decoders()
        finiteAnimations()
        freshFrames()
        nioClasses()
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

    /**
     * Compose's endless animations (a loading placeholder's shimmer, a spinner) are ended in each
     * window's recomposer, as Compose's own test harness does: on a phone they animate until the
     * state changes, but Robolectric's main looper, which runs each frame that is due, would never
     * get idle while one runs. They show their first value.
     */
    @OptIn(androidx.compose.ui.InternalComposeUiApi::class)
    fun finiteAnimations() {
        val policy = object : androidx.compose.ui.platform.InfiniteAnimationPolicy {
            override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R =
                throw kotlinx.coroutines.CancellationException("no endless animations under Robolectric")
        }
        // A compose test rule's own factory ends them already, and stays.
        androidx.compose.ui.platform.WindowRecomposerPolicy.compareAndSetFactory(androidx.compose.ui.platform.WindowRecomposerFactory.LifecycleAware) { it.createLifecycleAwareWindowRecomposer(policy) }
    }

    /**
     * Android's native graphics look their NIO buffer classes up once a process, on first use (a phone's
     * zygote does it at boot). Under Robolectric that first use can be an image decode on a loader's
     * thread that is being cancelled, where the lookup fails and aborts the JVM ("JniConstants: Class
     * not found"); a pixel copy into a buffer makes it here.
     */
    fun nioClasses() {
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4))
    }

    /**
     * Compose's main-thread dispatcher is made once a process, but Robolectric drops what the last
     * test of a class left queued on the main looper: a frame or dispatch that the dispatcher had
     * asked for then never comes, and it asks for none again, so no composition of this test would
     * recompose. It starts with nothing asked for.
     */
    fun freshFrames() {
        val dispatcher = androidx.compose.ui.platform.AndroidUiDispatcher.Main[kotlin.coroutines.ContinuationInterceptor]!!
        org.robolectric.util.ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
        org.robolectric.util.ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
    }

    /**
     * The phone's video and audio decoders (H.264, AAC), which Robolectric's device lacks: codecs
     * that give frames of the size a phone's give (silent audio, video frames as they come), so that media3 selects, loads and preloads those tracks
     * as on a phone (without them only the subtitles load).
     */
    fun decoders() {
        for ((name, mime) in listOf("c2.android.avc.decoder" to "video/avc", "c2.android.aac.decoder" to "audio/mp4a-latm")) {
            val format = android.media.MediaFormat().apply { setString(android.media.MediaFormat.KEY_MIME, mime) }
            val capabilities = org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
            if (mime.startsWith("video")) {
                val level = android.media.MediaCodecInfo.CodecProfileLevel().apply {
                    profile = android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh
                    this.level = android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel62
                }
                capabilities.setProfileLevels(arrayOf(level))
                    .setColorFormats(intArrayOf(android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible))
            }
            org.robolectric.shadows.ShadowMediaCodecList.addCodec(
                org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder().setName(name).setCapabilities(capabilities.build()).build())
            org.robolectric.shadows.ShadowMediaCodec.addDecoder(name,
                org.robolectric.shadows.ShadowMediaCodec.CodecConfig(100_000, 100_000) { input, output ->
                    // An AAC frame decodes to 1024 samples of 16-bit PCM: silence here; a video frame passes on.
                    if (mime.startsWith("audio")) output.put(ByteArray(2048)).also { input.position(input.limit()) } else output.put(input)
                })
        }
    }

    /** Waits up to ten seconds for work on the app's background threads to make [done] true. */
    fun await(done: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
        while (!done() && System.nanoTime() < end) {
            Thread.sleep(50)
            // The main looper's clock moves with the wait, so delayed work on it runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        check(done()) { "timed out" }
    }

    /**
     * Lets the app settle, as the tests wait for it: the main looper and the app's background
     * threads take turns until, for a quarter of a second, the main looper has nothing due and no
     * thread of the app runs (one that waits for the backend's answer runs too), or [limit] has
     * passed.
     */
    fun settle(limit: Duration = Duration.ofSeconds(15)) {
        val end = System.nanoTime() + limit.toNanos()
        var quiet = 0
        while (quiet < 5 && System.nanoTime() < end) {
            Thread.sleep(50)
            val looper = shadowOf(Looper.getMainLooper())
            looper.idleFor(Duration.ofMillis(50))
            // The app's threads are those of the sandbox's thread group, which runs this one.
            val busy = Thread.getAllStackTraces().keys.any {
                it !== Thread.currentThread() && it.threadGroup == Thread.currentThread().threadGroup && it.state == Thread.State.RUNNABLE
            }
            quiet = if (looper.isIdle && !busy) quiet + 1 else 0
        }
    }

    /**
     * Clicking the control labelled [label] in [top]'s window or a window above it (a dialog), as a
     * user would: a Compose node with a click action that shows the label, or the clickable view
     * that holds a text view showing it. Null when there is none.
     */
    fun control(top: Activity, label: String): (() -> Unit)? {
        for (window in windows(top).reversed()) {
            composeNode(window, label)?.let { node -> return { node.config[SemanticsActions.OnClick].action!!.invoke() } }
            textView(window, label)?.let { text ->
                val view = generateSequence(text as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: return null
                return { view.performClick() }
            }
        }
        return null
    }

    /**
     * Scrolls the lazy lists on [top] (a content page's items, of which only those in view are
     * composed) item by item until one shows what [label] clicks, as a user scrolls to it; nothing
     * when it is on the screen already. A gesture's label names it after its kind ("hold:X").
     */
    fun reveal(top: Activity, label: String) {
        val kind = label.substringBefore(':', "")
        val text = if (kind == "hold" || kind == "double") label.substringAfter(':') else if (kind in GESTURES && kind != "type") return else label
        // "type:" scrolls to the screen's text field.
        fun shown() = windows(top).flatMap { roots(it) }.any { root ->
            if (kind == "type") tree(root).any { it.config.getOrNull(SemanticsActions.SetText) != null } else text in composeText(root)
        }
        if (shown()) return
        for (list in windows(top).flatMap { roots(it) }.flatMap { tree(it) }.filter { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }) {
            var index = 0
            // The list refuses an index past its last item.
            while (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index++) }.isSuccess) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(32))
                windows(top).flatMap { rootViews(it) }.forEach { it.measureAndLayoutForTest() }
                if (shown()) return
            }
        }
    }

    /** The kinds of [gesture]'s labels, whose text is not a label on the screen. */
    private val GESTURES = setOf("swipe", "switch", "type", "ime", "back", "tap", "pip", "broadcast", "before", "web", "wait")

    /** [top]'s window and the windows above it (its dialogs), the lowest first. */
    fun windows(top: Activity): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Windows of an activity that finished but is not destroyed yet (and its dialogs) are gone, and
        // so is another activity's own window (its context is the window's, not the activity).
        fun owner(view: View) = generateSequence(view.context) { (it as? android.content.ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?
        fun activityWindow(view: View) = (view.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_BASE_APPLICATION
        return windows.drop(windows.indexOf(top.window.decorView).coerceAtLeast(0))
            .filter { it === top.window.decorView || (!activityWindow(it) && owner(it)?.isFinishing != true) }
    }

    private fun composeNode(view: View, label: String): SemanticsNode? = when (view) {
        is RootForTest -> view.semanticsOwner.unmergedRootSemanticsNode.let { clickable(it, label, true) ?: clickable(it, label, false) }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeNode(view.getChildAt(it), label) }
        else -> null
    }

    /**
     * The innermost node with a click action that shows [label]; with [control], only a control's
     * (a clickable, a button: it merges what it holds), which is what a finger's tap there reaches
     * (a paragraph's own click action is for accessibility alone).
     */
    private fun clickable(node: SemanticsNode, label: String, control: Boolean): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, label, control) }
            ?: node.takeIf {
                it.config.getOrNull(SemanticsActions.OnClick) != null && (!control || it.config.isMergingSemanticsOfDescendants) && label in composeText(it)
            }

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

    /**
     * The gestures that a plain click doesn't do, by a prefix of the label: "hold:LABEL" long-presses
     * the control labelled LABEL, "switch:LABEL" flips the first switch after the text LABEL (a
     * settings row's switch, which has no text of its own), "type:TEXT" types TEXT into the text
     * field on the screen, "ime:" presses its keyboard's action key, "back:" presses the back button, "before:LABEL" taps the
     * control just before LABEL's, "web:fail" fails the web view's page (below), "wait:N" lets N seconds pass, "js:NAME.method(argument)" calls its page's bridge, "pip:enter"/"pip:close" and
     * "broadcast:ACTION;key=value" are picture-in-picture's (below), "swipe:LABEL" drags the row that shows
     * LABEL from the screen's end to its start, as a finger does; "swipe:up" and "swipe:down" page a
     * pager on to the next or back to the previous page, as a swipe does. Null for another label.
     */
    fun gesture(top: Activity, label: String): (() -> Unit)? {
        val (kind, text) = label.split(':', limit = 2).takeIf { it.size == 2 } ?: return null
        if (kind == "swipe" && text != "up" && text != "down") {
            for (root in windows(top).reversed().flatMap { rootViews(it) }) {
                val node = tree(root.semanticsOwner.unmergedRootSemanticsNode)
                    .firstOrNull { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } ?: continue
                return { swipe(root as View, node.boundsInRoot.center.y) }
            }
            return null
        }
        // "double:<text>" double-taps the middle of what shows that text (an image: its test tag).
        if (kind == "double") {
            for (root in windows(top).reversed().flatMap { rootViews(it) }) {
                val node = tree(root.semanticsOwner.unmergedRootSemanticsNode)
                    .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == text || text in composeText(it) } ?: continue
                return { doubleTap(root as View, node.boundsInRoot.center.x, node.boundsInRoot.center.y) }
            }
            return null
        }
        // "web:fail": the page that the screen's web view shows fails to load, as without network
        // (Robolectric's web view loads nothing): its client is told so, as a phone's web view does;
        // "web:load": the page has loaded, its progress complete, and its client is told so.
        if (kind == "web") {
            // A page that is loading may keep its web view hidden until it has loaded.
            val view = windows(top).flatMap { webViews(it) }.firstOrNull { if (text == "load") shadowOf(it).lastLoadedUrl != null else it.isShown } ?: return null
            if (text == "load") return {
                org.robolectric.shadow.api.Shadow.extract<LoadingWebView>(view).loaded = true
                shadowOf(view).webViewClient.onPageFinished(view, shadowOf(view).lastLoadedUrl)
            }
            return { failLoad(view) }
        }
        // "js:NAME.method(argument)": the page's script calls the bridge that the screen's web view
        // holds under NAME (Robolectric's web view runs no script), off the main thread as a page's does.
        if (kind == "js") {
            val view = windows(top).flatMap { webViews(it) }.firstOrNull { it.isShown } ?: return null
            val bridge = shadowOf(view).getJavascriptInterface(text.substringBefore('.')) ?: return null
            val call = { bridge.javaClass.getMethod(text.substringAfter('.').substringBefore('('), String::class.java).invoke(bridge, text.substringAfter('(').removeSuffix(")")) }
            return { Thread { call() }.apply { start(); join() } }
        }
        val nodes = windows(top).reversed().flatMap { window -> roots(window) }.flatMap { root -> tree(root) }
        // "wait:N" lets N seconds pass on the screen, as a user who watches (a video plays on).
        if (kind == "wait") return { repeat(text.toInt() * 20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        if (kind == "back") return { (top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed() }
        // The system's part of picture-in-picture, which Robolectric leaves out: "pip:enter" puts the
        // activity in it (as the home key does while a video that allows it plays), pausing it and telling
        // it so; "pip:close" closes the window, which stops the activity and tells it that it left.
        // "tap:" taps the middle of the screen (the video, whose tap shows or hides the player's controls);
        // "tap:X,Y" the point at those fractions of its width and height (an unlabelled control, a video's
        // free part above a page's text).
        if (kind == "tap") return {
            val view = windows(top).last()
            val (x, y) = text.split(',').mapNotNull { it.toFloatOrNull() }.takeIf { it.size == 2 } ?: listOf(0.5f, 0.5f)
            val down = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50L * action, action, view.width * x, view.height * y, 0))
            }
        }
        if (kind == "pip") return {
            val config = android.content.res.Configuration(top.resources.configuration)
            if (text == "close") {
                org.robolectric.util.ReflectionHelpers.setField(org.robolectric.Shadows.shadowOf(top), "isInPictureInPictureMode", false)
                org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, top, "performStop",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, false),
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(String::class.java, "picture-in-picture closed"))
                top.onPictureInPictureModeChanged(false, config)
            } else {
                top.enterPictureInPictureMode(android.app.PictureInPictureParams.Builder().build())
                org.robolectric.util.ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, top, "performPause")
                top.onPictureInPictureModeChanged(true, config)
            }
        }
        // "broadcast:ACTION;key=value" sends the app the broadcast that a picture-in-picture window's
        // action sends (an int value as an int extra).
        if (kind == "broadcast") return {
            val intent = android.content.Intent(text.substringBefore(';')).setPackage(top.packageName)
            text.split(';').drop(1).filter { '=' in it }.forEach { extra ->
                val value = extra.substringAfter('=')
                value.toIntOrNull()?.let { intent.putExtra(extra.substringBefore('='), it) } ?: intent.putExtra(extra.substringBefore('='), value)
            }
            top.sendBroadcast(intent)
        }
        // "before:LABEL" taps the control just before the one that shows LABEL (an icon button without
        // a label of its own, such as the player's speed button before "Ljud och undertexter").
        if (kind == "before") {
            val controls = nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
            val button = controls.getOrNull(controls.indexOfLast { text in composeText(it) } - 1) ?: return null
            return { button.config[SemanticsActions.OnClick].action!!.invoke() }
        }
        if (kind == "swipe") {
            val page = if (text == "up") SemanticsActions.PageDown else SemanticsActions.PageUp
            return nodes.firstOrNull { it.config.getOrNull(page) != null }?.let { pager -> { pager.config[page].action!!.invoke() } }
        }
        val node = when (kind) {
            "hold" -> nodes.firstOrNull { it.config.getOrNull(SemanticsActions.OnLongClick) != null && text in composeText(it) }
            "switch" -> nodes.drop(nodes.indexOfFirst { text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } + 1)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            "type" -> nodes.firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
                ?.let { field -> return { field.config[SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text)) } }
            "ime" -> nodes.firstOrNull { it.config.getOrNull(SemanticsActions.OnImeAction) != null }
                ?.let { field -> return { field.config[SemanticsActions.OnImeAction].action!!.invoke() } }
            else -> return null
        } ?: return null
        val action = if (kind == "hold") SemanticsActions.OnLongClick else SemanticsActions.OnClick
        return { node.config[action].action!!.invoke() }
    }

    /**
     * The video screen's player (VideoActivity's PlayerManager): its video, playback, position, speed,
     * error and picture-in-picture, and the stream's audio and subtitle tracks with the one chosen.
     * Null for another screen.
     */
    fun player(top: Activity): String? {
        val activity = top as? se.norsazo.svti.android.nyhetsapp.v2.VideoActivity ?: return null
        val player = activity.playerManager
        val state = player.playerState.value
        val progress = player.progressState.value
        return buildString {
            append("player: ${state.currentMedia?.svtId} ${if (state.isPlaying) "playing" else "not playing"} (${(state as? se.norsazo.player.common.model.state.PlayerState.Active)?.playback}), ${progress.progressMillis()} of ${progress.durationMillis()} ms, ")
            append("speed ${player.settingsState.value.playbackSpeed}, error ${state.error}, picture-in-picture ${activity.isInPictureInPictureMode}\n")
            if (state.currentMedia == null) return@buildString
            val tracks = state.currentMediaItemTracks()
            (tracks.audioTracks.map { "audio" to it } + tracks.textTracks.map { "subtitles" to it }).forEach { (kind, track) ->
                append("  $kind ${track.languageCode} \"${track.label}\"${if (track.isSelected) " (chosen)" else ""}\n")
            }
        }
    }

    /** Touches [view] at its end and moves to its start in ten frames, at the height [y]. */
    private fun swipe(view: View, y: Float) {
        val down = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, frame: Int) = android.view.MotionEvent.obtain(down, down + frame * 16L, action, x, y, 0)
            .also { view.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        touch(android.view.MotionEvent.ACTION_DOWN, view.width - 1f, 0)
        for (frame in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, (view.width - 1f) * (10 - frame) / 10, frame)
        touch(android.view.MotionEvent.ACTION_UP, 0f, 11)
    }

    /** Taps [view] twice at ([x], [y]), 100 ms apart, as a double tap does. */
    private fun doubleTap(view: View, x: Float, y: Float) {
        val start = android.os.SystemClock.uptimeMillis()
        for ((step, action) in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).let { it + it }.withIndex()) {
            android.view.MotionEvent.obtain(start + step / 2 * 100L, start + step * 50L, action, x, y, 0)
                .also { view.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        }
    }

    private fun webViews(view: View): List<android.webkit.WebView> = when (view) {
        is android.webkit.WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** [view]'s client hears that its page failed to load (no network), as the main frame's error. */
    fun failLoad(view: android.webkit.WebView) {
        val request = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse(shadowOf(view).lastLoadedUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : android.webkit.WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_INTERNET_DISCONNECTED"
        }
        shadowOf(view).webViewClient.onReceivedError(view, request, error)
    }

    private fun rootViews(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rootViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { tree(it) }

    /**
     * The swipe feed on [top] (a PlayerFragment's view model): its state and page, and each page's
     * player with the video that it holds (the next ones are preloaded) and its playback. Null
     * without one.
     */
    fun swipeFeed(top: Activity): String? {
        val model = swipeFeedModel(top) ?: return null
        val state = model.state.value
        val report = StringBuilder("swipe feed: ${state.javaClass.simpleName}, page ${state.currentPage}")
        (state as? se.norsazo.player.ui.viewmodel.SwipeViewState.SwipeState)?.let { report.append(" of ${it.mediaItems.size}") }
        report.append('\n')
        val players = model.playerPool.allPlayers()
        for (i in 0 until players.size()) {
            val player = players.valueAt(i)
            val playerState = player.playerState.value as? se.norsazo.player.common.model.state.PlayerState.Active
            val (media, buffered) = player.player.playerHolder.useBlocking { it.currentMediaItem?.mediaId to it.bufferedPosition } ?: (null to 0L)
            // A page's player is given its video to play or preload; it holds the video's source once
            // it plays or its preload completes, with what is loaded of it.
            report.append("  page ${players.keyAt(i)}: ${playerState?.currentMediaItem()?.svtId ?: "-"}")
                .append(", source ${media?.let { "$it, $buffered ms loaded" } ?: "not set yet"}, ${playerState?.playback?.javaClass?.simpleName ?: "initial"}")
                .append(if (playerState?.isPlaying == true) ", playing" else "")
                .append(playerState?.error?.let { ", error $it" } ?: "")
                .append(", repeat mode ${player.settingsState.value.repeatMode}").append('\n')
        }
        // The custom event values that the pool hands its players' analytics (private to the pool).
        val values = org.robolectric.util.ReflectionHelpers.getField<Set<se.norsazo.player.common.model.analytics.EventValue>>(model.playerPool, "customEventValues")
        report.append("  event values: ${values.joinToString { "${it.key}=${it.stringValue ?: it.numericValue}" }}\n")
        return report.toString()
    }

    /** The view model of the swipe feed (PlayerFragment) on [top]; null without one. */
    fun swipeFeedModel(top: Activity): app.news.ui.SwipeFeedViewModel? {
        val fragment = (top as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<app.player.settings.PlayerFragment>()?.firstOrNull() ?: return null
        val store = fragment.viewModelStore
        @Suppress("RestrictedApi")
        return store.keys().map { store[it] }.filterIsInstance<app.news.ui.SwipeFeedViewModel>().firstOrNull()
    }
}
