/*
 * Declares what a video player control exposes: playback, mute, fullscreen, control visibility,
 * key handling, artwork and title, with optional members defaulting to false, no-op or null. The
 * companion holds a positive-size check and a cache of navigator names read from their annotation.
 * It also loads a GlideModule by class name through reflection, with every construction failure
 * wrapped into a RuntimeException by throwInstantiationError.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.graphics.vector.ImageVector as VectorImage
import androidx.navigation.Navigator.Name as NavigatorName
import androidx.navigation.NavigatorProvider as NavigatorRegistry
import com.bumptech.glide.module.GlideModule
import overlay.Overlay
import themes.OverlayTheme
import java.lang.reflect.InvocationTargetException

abstract class PlayerControl {

    companion object {
        @JvmField
        var vectorImage: VectorImage? = null

        fun requirePositive(value: Int) {
            // Zero counts as invalid as well as negative values.
            if (value <= 0) throw IllegalArgumentException("px must be > 0.")
        }

        // NavigatorRegistry's own name cache is private to it: the names are cached here.
        private val navigatorNames = mutableMapOf<Class<*>, String?>()

        /**
         * Each class is read once, and the annotation value is stored on first call and reused
         * after that. A missing or empty name makes require throw IllegalArgumentException before
         * anything is stored, so a later call tries again. Stored values are never null, so the
         * non-null assertion holds.
         */
        fun navigatorName(navigatorClass: Class<*>): String {
            return navigatorNames.getOrPut(navigatorClass) {
                val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
                val name = annotation?.value
                require(name != null && name.isNotEmpty()) {
                    "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
                }
                name
            }!!
        }

        /**
         * The class needs an accessible no-argument constructor. A missing class is reported as
         * IllegalArgumentException, and construction failures go through throwInstantiationError.
         * A class that builds but is not a GlideModule throws a RuntimeException naming the
         * instance.
         */
        fun loadGlideModule(className: String): GlideModule {
            val clazz: Class<*>
            try {
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val module: Any
            try {
                module = clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(clazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(clazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(clazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(clazz, e)
            }
            if (module !is GlideModule) throw RuntimeException("Expected instanceof GlideModule, but found: $module")
            return module
        }

        /**
         * Returning Nothing lets the compiler treat each catch branch as exiting, so module is
         * definitely assigned after the try.
         */
        fun throwInstantiationError(clazz: Class<*>, cause: ReflectiveOperationException): Nothing {
            throw RuntimeException(
                "Unable to instantiate GlideModule implementation for $clazz", cause
            )
        }
    }

    abstract val isPlaying: Boolean
    abstract val playbackState: Int
    abstract fun setPlaying(playing: Boolean)
    abstract fun setMuted(muted: Boolean)
    abstract fun setFullscreen(fullscreen: Boolean)
    abstract fun setControlsEnabled(enabled: Boolean)
    abstract fun showControls()
    abstract fun hideControls()
    abstract fun togglePlayPause()
    abstract fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean
    abstract val videoView: View
    abstract val context: Context

    /**
     * These report false unless a subclass overrides them.
     */
    open val isTimeBarScrubbing: Boolean
        get() = false

    open val isSeekable: Boolean
        get() = false

    abstract fun setArtwork(drawable: Drawable?)
    abstract fun setProgressVisible(visible: Boolean)
    abstract fun setTitle(title: CharSequence?)

    open val isInPictureInPicture: Boolean
        get() = false

    /**
     * Key-up events are unhandled by default, and createOverlay gives no overlay unless
     * overridden.
     */
    open fun handleKeyUp(event: KeyEvent?): Boolean = false

    open fun onAttachedToWindow() {}

    open fun createOverlay(theme: OverlayTheme): Overlay? = null
}
