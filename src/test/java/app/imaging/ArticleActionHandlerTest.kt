/*
 * Tests ArticleActionHandler's copy (2) and share (3) actions, and the feed's long-press menu in
 * MainActivity. Copying puts the Clickable's url on the clipboard as given and shows a toast.
 * Sharing starts a chooser whose inner intent carries the absolute link. When the chooser reports
 * a pick through its IntentSender, a "shared-content" event is written to files under filesDir and
 * decoded back with Event2.ADAPTER. The menu test waits for a teaser from StubBackend's feed,
 * long-presses it, runs the copy entry, waits for the popup to close, and long-presses again to
 * save.
 */
package app.imaging

import analytics.events.Event2
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Looper
import app.state.ArticleSaveViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowToast
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner
import se.norsazo.svti.android.nyhetsapp.v2.feed.MainActivity
import viewmodels.Clickable
import java.io.File

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class ArticleActionHandlerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    @Test
    fun `copy puts the link on the clipboard, share opens the sheet and tracks the target picked`() {
        val app = AppStart.start()
        val item = Clickable("/nyheter/inrikes/elsparkcyklar/")
        ArticleActionHandler(ArticleSaveViewModel(), item, app, 2).invoke()
        // The clipboard holds item.url exactly as given, here the relative path, while the share
        // text below is the absolute address.
        assertEquals(item.url, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals("Länken är kopierad", ShadowToast.getTextOfLatestToast())

        ArticleActionHandler(ArticleSaveViewModel(), item, app, 3).invoke()
        // Read from the application's shadow, since the chooser was started from the application
        // context.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)
        assertEquals("https://www.broadcaster.example/nyheter/inrikes/elsparkcyklar/", shared)
        // The user picks a target: the sheet reports it through the sender that the app gave it
        // (SDK 35 keeps it under its chooser-result key).
        chooser.extras!!.keySet().firstNotNullOf { @Suppress("DEPRECATION") chooser.extras!!.get(it) as? IntentSender }
            .sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("mail", "mail.Compose")), null, null)
        // Lets the result that the sender delivers be handled on the main thread before the event
        // files are read.
        shadowOf(Looper.getMainLooper()).idle()
        val events = File(app.filesDir, "e0cfb5df")
        // Decodes each file in the directory as one Event2 and keeps the ones named
        // "shared-content"; a missing directory gives an empty list through orEmpty.
        fun tracked() = events.listFiles().orEmpty().map { Event2.ADAPTER.decode(it.readBytes()) }.filter { it.name == "shared-content" }
        AppStart.await { tracked().isNotEmpty() }
        // The single event carries only the shared link under "url"; the picked component does not
        // appear among its values.
        assertEquals(listOf("url" to shared), tracked().single().eventValues.map { it.key to it.stringValue })
    }

    /** A long-pressed item shows the first commit's popup (savedArticleButton); its copy entry runs, and closes it; its save entry saves. */
    @Test
    fun `a long press shows the item's menu, whose copy entry copies the link and save entry saves the article`() {
        val app = AppStart.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppStart.await { AppStart.gesture(main, "hold:Nya regler för elsparkcyklar i städerna") != null }
        AppStart.gesture(main, "hold:Nya regler för elsparkcyklar i städerna")!!()
        AppStart.await { AppStart.control(main, "Kopiera länk") != null }
        // Both entries belong to the same popup, shown by one long press.
        assertNotNull(AppStart.control(main, "Spara artikel"))

        AppStart.control(main, "Kopiera länk")!!()
        assertEquals("Länken är kopierad", ShadowToast.getTextOfLatestToast())
        assertEquals("/nyheter/inrikes/elsparkcyklar/", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // Waits for the popup to close after the copy, so the next long press opens a new menu
        // rather than reusing this one.
        AppStart.await { AppStart.control(main, "Kopiera länk") == null }
        // Its save entry saves the article under the title of the teaser's save model.
        AppStart.gesture(main, "hold:Nya regler för elsparkcyklar i städerna")!!()
        AppStart.await { AppStart.control(main, "Spara artikel") != null }
        AppStart.control(main, "Spara artikel")!!()
        AppStart.await { ShadowToast.getTextOfLatestToast() == "Artikeln är sparad" }
    }
}
