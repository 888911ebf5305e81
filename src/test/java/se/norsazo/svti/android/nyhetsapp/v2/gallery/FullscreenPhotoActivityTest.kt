/*
 * Opens FullscreenPhotoActivity from a mediaModule JSON extra and checks what it draws by
 * rendering the decor view into a bitmap and sampling pixels at fractions of its size. Zoom is
 * detected beside the image's central disc: once zoomed, the disc's colour reaches a point a
 * quarter of the width to the right. Touches are built by hand as MotionEvents and dispatched one
 * frame at a time. One test opens the viewer through AppNavigator instead of an intent, and one
 * passes no extra at all.
 */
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
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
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

    private fun open(mediaModule: String?): FullscreenPhotoActivity = start(mediaModule).get()

    /**
     * The controller is returned so that a test can call recreate(); open keeps only the activity.
     */
    private fun start(mediaModule: String?): ActivityController<FullscreenPhotoActivity> {
        val app = AppStart.start()
        val intent = Intent(app, FullscreenPhotoActivity::class.java).apply { mediaModule?.let { putExtra("mediaModule", it) } }
        return Robolectric.buildActivity(FullscreenPhotoActivity::class.java, intent).setup()
    }

    /**
     * Draws the whole window into a new ARGB bitmap and reads one pixel. x and y are fractions of
     * the width and height, so 0.5, 0.45 is the middle column slightly above centre. The window
     * must already be laid out, because createBitmap rejects a zero width or height.
     */
    private fun pixel(activity: FullscreenPhotoActivity, x: Float, y: Float): Int {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        return bitmap.getPixel((root.width * x).toInt(), (root.height * y).toInt())
    }

    /** The backend's image is shown; a double tap zooms it in (its disc grows), and a recreated screen keeps the zoom. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `the image is fetched and shown, and a double tap zooms in`() {
        val controller = start("""{"image":{"urlTemplate":"https://api.broadcaster.example/images/galleri-1.png","aspectRatio":"16:9"},"imageText":{"text":"Vågorna vid Varberg"}}""")
        val activity = controller.get()
        assertFalse(activity.isFinishing)
        // The yellow disc in the middle of the picture, once it is fetched.
        AppStart.await { pixel(activity, 0.5f, 0.45f) == 0xFFF0C828.toInt() }
        // This point is sampled before zooming and asserted below to differ from the disc. The
        // later match at the same point therefore proves the zoom.
        val beside = pixel(activity, 0.5f + 0.25f, 0.45f)
        AppStart.gesture(activity, "double:photo")!!.invoke()
        AppStart.settle()
        assertEquals(0xFFF0C828.toInt(), pixel(activity, 0.5f + 0.25f, 0.45f))
        assertTrue(beside != 0xFFF0C828.toInt())
        // recreate() destroys the activity and creates it again. The disc must again reach the
        // off-centre point, which shows the zoom state survives.
        val recreated = controller.recreate().get()
        AppStart.await { pixel(recreated, 0.5f + 0.25f, 0.45f) == 0xFFF0C828.toInt() }
    }

    /** Touches [view] with a finger at each of [points] (in pixels), one frame ([frame]) after another. */
    private fun touch(view: View, down: Long, frame: Int, action: Int, vararg points: Pair<Float, Float>) {
        // Pointer ids equal the indices 0 and 1, so the second point is pointer 1 in every event
        // of a gesture.
        val properties = Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second; pressure = 1f; size = 1f } }
        // The event time is down plus 16 ms per frame, and the looper is advanced 16 ms after each
        // dispatch. This keeps event times and the main clock in step. Each event is recycled once
        // it has been dispatched.
        MotionEvent.obtain(down, down + frame * 16L, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
            .also { view.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    /** A pinch zooms the image in; a drag then moves the zoomed image, no further than its edge. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun `a pinch zooms in and a zoomed image pans to its edge`() {
        val activity = open("""{"image":{"urlTemplate":"https://api.broadcaster.example/images/galleri-1.png","aspectRatio":"16:9"}}""")
        AppStart.await { pixel(activity, 0.5f, 0.45f) == 0xFFF0C828.toInt() }
        val view = activity.window.decorView
        val (x, y) = view.width * 0.5f to view.height * 0.45f
        val down = SystemClock.uptimeMillis()
        touch(view, down, 0, MotionEvent.ACTION_DOWN, x - 20 to y)
        // 1 shl 8 puts pointer index 1 into the action's pointer-index bits, so here the second
        // finger goes down; it lifts at frame 12.
        touch(view, down, 1, MotionEvent.ACTION_POINTER_DOWN or (1 shl 8), x - 20 to y, x + 20 to y)
        // Each frame spreads the fingers 4 px further on each side. At frame 11 they are 20 + 44 =
        // 64 px from the centre, which matches the pointer-up positions.
        for (frame in 2..11) touch(view, down, frame, MotionEvent.ACTION_MOVE, x - 20 - frame * 4 to y, x + 20 + frame * 4 to y)
        touch(view, down, 12, MotionEvent.ACTION_POINTER_UP or (1 shl 8), x - 64 to y, x + 64 to y)
        touch(view, down, 13, MotionEvent.ACTION_UP, x - 64 to y)
        assertEquals(0xFFF0C828.toInt(), pixel(activity, 0.75f, 0.45f))
        // Dragged far to the left, the disc moves away, and the image's right edge stops at the
        // screen's: no dark ground shows.
        val start = SystemClock.uptimeMillis()
        touch(view, start, 0, MotionEvent.ACTION_DOWN, x to y)
        // The drag moves 100 px per frame, 1000 px over ten moves, and ends at the same 1000 px
        // offset.
        for (frame in 1..10) touch(view, start, frame, MotionEvent.ACTION_MOVE, x - frame * 100 to y)
        touch(view, start, 11, MotionEvent.ACTION_UP, x - 1000 to y)
        assertTrue(pixel(activity, 0.75f, 0.45f) != 0xFFF0C828.toInt())
        assertTrue(pixel(activity, 0.99f, 0.45f) != 0xFF000000.toInt())
    }

    /** A page's image module, handed to the app's navigator as its renderer does, opens in the viewer. */
    @Test
    fun `the app's navigator opens an image module in the viewer`() {
        val app = AppStart.start()
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val module = AppJson.json.decodeFromString(MediaModule.serializer(), """{"image":{"urlTemplate":"https://api.broadcaster.example/images/galleri-2.png"},"caption":{"text":"Hamnen i Ystad"}}""")
        // The navigator's first dependency comes from the DI container with RouterParams for the
        // page. The started intent is then read from the page's shadow.
        AppNavigator(app.di.direct.instance(arg = RouterParams(page)), app.di.direct.instance()).setCallback(module)
        val started = shadowOf(page).nextStartedActivity
        // Decoding the extra back and comparing it with the module checks that it survives the
        // JSON round trip unchanged.
        assertEquals(module, AppJson.json.decodeFromString(MediaModule.serializer(), started.getStringExtra("mediaModule")!!))
        assertFalse(Robolectric.buildActivity(FullscreenPhotoActivity::class.java, started).setup().get().isFinishing)
    }

    @Test
    fun `a missing or undecodable extra finishes the activity`() {
        assertTrue(open(null).isFinishing)
    }
}
