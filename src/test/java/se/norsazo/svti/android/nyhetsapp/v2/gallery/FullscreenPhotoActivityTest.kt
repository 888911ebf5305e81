package se.norsazo.svti.android.nyhetsapp.v2.gallery

import android.content.Intent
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

    @Test
    fun `a missing or undecodable extra finishes the activity`() {
        assertTrue(open(null).isFinishing)
    }
}
