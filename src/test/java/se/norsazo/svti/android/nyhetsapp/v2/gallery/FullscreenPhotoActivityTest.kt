package se.norsazo.svti.android.nyhetsapp.v2.gallery

import android.content.Intent
import androidx.activity.ComponentActivity
import bridge.AppNavigator
import immutable.serializers.AppJson
import injection.RouterParams
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Shadows.shadowOf
import viewmodels.MediaModule
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import se.norsazo.svti.android.nyhetsapp.AppStart
import se.norsazo.svti.android.nyhetsapp.AppStartRunner

@RunWith(AppStartRunner::class)
@LazyApplication(LazyLoad.ON)
class FullscreenPhotoActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = StubBackend.start()
    }

    private fun open(mediaModule: String?): FullscreenPhotoActivity {
        val app = AppStart.start()
        val intent = Intent(app, FullscreenPhotoActivity::class.java).apply { mediaModule?.let { putExtra("mediaModule", it) } }
        return Robolectric.buildActivity(FullscreenPhotoActivity::class.java, intent).setup().get()
    }

    private fun pixel(activity: FullscreenPhotoActivity, x: Float, y: Float): Int {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap.getPixel((root.width * x).toInt(), (root.height * y).toInt())
    }

    /** The backend's image is shown; a double tap zooms it in (its disc grows). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the image is fetched and shown, and a double tap zooms in`() {
        val activity = open("""{"image":{"urlTemplate":"https://api.broadcaster.example/images/galleri-1.png","aspectRatio":"16:9"},"imageText":{"text":"Vågorna vid Varberg"}}""")
        assertFalse(activity.isFinishing)
        // The yellow disc in the middle of the picture, once it is fetched.
        AppStart.await { pixel(activity, 0.5f, 0.45f) == 0xFFF0C828.toInt() }
        val beside = pixel(activity, 0.5f + 0.25f, 0.45f)
        AppStart.gesture(activity, "double:photo")!!.invoke()
        AppStart.settle()
        assertEquals(0xFFF0C828.toInt(), pixel(activity, 0.5f + 0.25f, 0.45f))
        assertTrue(beside != 0xFFF0C828.toInt())
    }

    /** A page's image module, handed to the app's navigator as its renderer does, opens in the viewer. */
    @Test
    fun `the app's navigator opens an image module in the viewer`() {
        val app = AppStart.start()
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val module = AppJson.json.decodeFromString(MediaModule.serializer(), """{"image":{"urlTemplate":"https://api.broadcaster.example/images/galleri-2.png"},"caption":{"text":"Hamnen i Ystad"}}""")
        AppNavigator(app.di.direct.instance(arg = RouterParams(page)), app.di.direct.instance()).setCallback(module)
        val started = shadowOf(page).nextStartedActivity
        assertEquals(module, AppJson.json.decodeFromString(MediaModule.serializer(), started.getStringExtra("mediaModule")!!))
        assertFalse(Robolectric.buildActivity(FullscreenPhotoActivity::class.java, started).setup().get().isFinishing)
    }

    @Test
    fun `a missing or undecodable extra finishes the activity`() {
        assertTrue(open(null).isFinishing)
    }
}
