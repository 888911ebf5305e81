// androidx.window keeps its metrics helpers internal; this file picks them by API level itself.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.futures.DoneFuture
import androidx.window.layout.util.WindowMetricsCompatHelperApi30Impl
import androidx.window.layout.util.WindowMetricsCompatHelperApi34Impl
import androidx.window.layout.util.WindowMetricsCompatHelperBaseImpl
import app.windowheight.HeightBreakpoints
import androidx.window.layout.util.DensityCompatHelper
import app.windowsize.HeightClass
import app.windowsize.SizeClasses
import app.windowsize.WidthClass
import com.google.common.base.Strings
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

abstract class PermissionUtils {

    companion object {
        @JvmField
        var iconCache: ImageVector? = null

        @JvmField
        var otherIconCache: ImageVector? = null

        // Get the custom app-asset path of the location if it's an app-asset url, null otherwise.
        fun getAndroidAssetPath(url: Uri): String? {
            return if (url.scheme == "file" && url.pathSegments.firstOrNull() == "android_asset") {
                url.pathSegments.drop(1).joinToString(separator = "/")
            } else {
                null
            }
        }

        /**
         * Walks the ContextWrapper chain from LocalContext until it finds an Activity, then
         * classifies that activity's current window size. If the chain ends with no Activity it
         * throws IllegalStateException. Negative dimensions and empty supported sets throw
         * IllegalArgumentException.
         */
        @Composable
        fun rememberWindowSizeClass(): SizeClasses {
            var context: Context = LocalContext.current
            while (context is ContextWrapper) {
                if (context is Activity) {
                    val activity = context
                    // Reading LocalConfiguration subscribes this composable to configuration
                    // changes, so rotation or resizing recomputes the classes.
                    LocalConfiguration.current
                    val density = LocalDensity.current
                    val defaultCalculator = DensityCompatHelper.getInstance()
                    val sdkInt = Build.VERSION.SDK_INT
                    // The helper is chosen by platform level: one for API 34 and up, one for 30
                    // through 33, and the base version below 30.
                    val metricsHelper = if (sdkInt >= 34) WindowMetricsCompatHelperApi34Impl
                    else if (sdkInt >= 30) WindowMetricsCompatHelperApi30Impl
                    else WindowMetricsCompatHelperBaseImpl
                    // Window bounds come in pixels and are converted to dp with the current
                    // density before they are compared against breakpoints.
                    val windowSize = with(density) {
                        metricsHelper.currentWindowMetrics(activity, defaultCalculator)
                            .bounds.toComposeRect().size.toDpSize()
                    }
                    val supportedWidths = WidthClass.supported
                    val supportedHeights = HeightClass.supported

                    val width = windowSize.width
                    if (width < 0.dp) {
                        throw IllegalArgumentException("Width must not be negative")
                    }
                    if (supportedWidths.isEmpty()) {
                        throw IllegalArgumentException("Must support at least one size class")
                    }
                    // Largest supported class whose breakpoint fits, else the last supported one
                    val widthClasses = WidthClass.all
                    var widthClass = 0
                    // The result depends on the order of WidthClass.all. Each supported entry
                    // overwrites widthClass, and the loop stops at the first entry whose
                    // breakpoint the width reaches.
                    for (index in widthClasses.indices) {
                        val value = widthClasses[index].value
                        if (supportedWidths.contains(WidthClass(value))) {
                            if (width >= WidthBreakpoints.breakpoint(value)) {
                                widthClass = value
                                break
                            }
                            widthClass = value
                        }
                    }

                    val height = windowSize.height
                    if (height < 0.dp) {
                        throw IllegalArgumentException("Width must not be negative")
                    }
                    if (supportedHeights.isEmpty()) {
                        throw IllegalArgumentException("Must support at least one size class")
                    }
                    val heightClasses = HeightClass.all
                    // Height uses the same selection as width, over HeightClass.all and
                    // HeightBreakpoints.
                    var heightClass = 2
                    for (index in heightClasses.indices) {
                        val value = heightClasses[index].value
                        if (supportedHeights.contains(HeightClass(value))) {
                            if (height >= HeightBreakpoints.breakpoint(value)) {
                                heightClass = value
                                break
                            }
                            heightClass = value
                        }
                    }
                    return SizeClasses(widthClass, heightClass)
                }
                // baseContext moves one wrapper inward; reaching a Context that is not a
                // ContextWrapper ends the loop.
                context = context.baseContext
            }
            throw IllegalStateException("Permissions should be called in the context of an Activity")
        }

        @Throws(ExecutionException::class)
        fun getFutureResult(future: Future<*>): Any? {
            val done = future.isDone
            if(!done)
                throw IllegalStateException(Strings.lenientFormat("Future was expected to be done: %s", future))

            var interrupted = false
            // An interrupt during get is remembered and get is retried. The thread's interrupt
            // flag is set again before returning or rethrowing, so the caller still sees the
            // interrupt.
            while (true) {
                val result = try {
                    future.get()
                } catch (e: InterruptedException) {
                    interrupted = true
                    continue
                } catch (e: Throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                    throw e
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                return result
            }
        }

        /**
         * Every null maps to the shared DoneFuture.NULL_INSTANCE; any other value gets a new
         * DoneFuture.
         */
        fun wrapOptional(value: Any?): DoneFuture {
            return if (value == null) {
                DoneFuture.NULL_INSTANCE
            } else {
                DoneFuture(value)
            }
        }
    }
}
