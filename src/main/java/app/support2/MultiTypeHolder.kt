/*
 * Holds one untyped value plus an integer kind, and implements many unrelated callback interfaces,
 * each override casting value to the type it needs. The constructor used decides what value holds,
 * so only the methods matching that value work, and the others fail on their cast. The image
 * methods form a pair: newCacheKey builds a CacheKey from the data and the request, and
 * getCacheValue uses such a key to decide whether a memory-cached image can serve a request.
 * Several listener and visitor overrides do nothing.
 */
package app.support2

import adapters.HelperConnection
import analytics.AnalyticsSdk
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import cache.ModelCache
import constants.ClassLiteral
import dbhelper.OpenHelper
import descriptors.Descriptor
import emoji.EmojiSupport
import ext.PropertyValues
import fragments.PackageFragment
import httploader.UrlLoader
import images.BitmapImage
import images.ImageUri
import images.ImageUtils
import images.LoaderCore
import images.LoaderHandle
import keyers.UriKeyer
import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import lookup.LookupKey
import memory.CacheKey
import memory.CacheValue
import memory.WeakEntry
import menu.MenuCallback
import menu.OptionsMenu
import metadata.ArgumentVisitor
import metadata.ArrayArgumentVisitor
import motion.Arc
import motion.Spline
import motion.SplineProvider
import names.ClassIdentifier
import names.Name
import pager.Page
import pager.PageListener
import paths.PathParser
import playback.PlaybackListener
import progress.ProgressListener
import readers.ArrayCollector
import request.ImageLoadRequest
import request.ImageOptions
import request.LoadOptions
import request.RequestOptions
import se.norsazo.player.analytics.Nielsen
import se.norsazo.svti.android.nyhetsapp.v2.VideoActivity
import session.SessionStoreImpl
import sizing.PixelDimension
import sizing.Precision
import sizing.Scale
import sizing.Size
import sqlite.Connection
import sqlite.Driver
import state.StateValue
import state.States
import text.ConstantState
import text.LoadCallback
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

open class MultiTypeHolder : MenuCallback, LoaderFactory, Driver, PlaybackListener, ArgumentVisitor, Nielsen,
        ProgressListener, PageListener, SplineProvider {

    /**
     * Mutable and untyped; every override reads it through a cast, so it must hold the type that
     * override expects.
     */
    var value: Any? = null
    /**
     * Set once by each constructor; within this class only toString branches on it.
     */
    val kind: Int

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * Same result as the two-argument form; alternate is not stored.
     */
    constructor(kind: Int, value: Any?, alternate: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(openHelper: OpenHelper) {
        kind = 3
        value = openHelper
    }

    constructor(packageFragment: PackageFragment) {
        kind = 4
        value = packageFragment
    }

    constructor(types: IntArray, points: FloatArray, colour: Array<FloatArray>) {
        kind = 12
        // One entry per gap between consecutive points, so types needs at least points.size - 1
        // entries and colour at least points.size rows.
        val decks = arrayOfNulls<Array<Arc>>(points.size - 1)
        // toggle remembers the last mode set by types 1, 2 or 3; types 0, 4 and 5 change arcMode
        // without touching toggle, and any other type keeps the previous arcMode. For types [1, 3,
        // 0, 3] the modes are 1, 2, 3, 1.
        var toggle = 1
        var arcMode = 1
        for (i in decks.indices) {
            when (types[i]) {
                0 -> arcMode = 3
                1 -> {
                    toggle = 1
                    arcMode = toggle
                }
                2 -> {
                    toggle = 2
                    arcMode = toggle
                }
                3 -> {
                    // Alternates between the two modes on each occurrence.
                    toggle = if (toggle == 1) 2 else 1
                    arcMode = toggle
                }
                4 -> arcMode = 4
                5 -> arcMode = 5
            }
            val red = colour[i]
            val green = colour[i + 1]
            val frequency = points[i]
            val duration = points[i + 1]
            // One Arc per pair of values in colour[i], matched with the same pair in colour[i +
            // 1]; a 4-value row gives 2 arcs, and a 5-value row rounds up to 3.
            val oscs = Array((red.size / 2) + (red.size % 2)) { k ->
                Arc(
                    arcMode,
                    frequency,
                    duration,
                    red[k * 2],
                    red[k * 2 + 1],
                    green[k * 2],
                    green[k * 2 + 1]
                )
            }
            decks[i] = oscs
        }
        // Every slot of decks is filled by the loop, so no entry of value is left null.
        this.value = decks
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 10 leaves value null, kind 14 gives the concurrent map that find reads, and any
        // other kind gives the ModelCache that build reads.
        value = when (kind) {
            10 -> {
                null
            } // Not initialised
            14 -> {
                ConcurrentHashMap<Any, Any>(16)
            }
            else -> {
                ModelCache(2)
            }
        }
    }

    override fun appName(): String {
        return "svtapp"
    }

    override val sdk: AnalyticsSdk
        get() {
            // Works only when value was given a VideoActivity through one of the generic
            // constructors.
            val lazyV = value as VideoActivity
            return lazyV.sdkLazy.value
        }

    override fun userId(): String {
        val lazyV = (value as VideoActivity).sessionLazy.value as SessionStoreImpl
        val loginData = lazyV.currentAccount
        if (loginData != null) {
            return loginData.id()
        }
        // With no current account the id is an empty string rather than null.
        return ""
    }

    override fun onStateChanged(state: Int) {
        // do nothing
    }

    override fun onSelected(index: Int) {
        // do nothing
    }

    override fun onEnd() {
        // do nothing
    }

    override fun onProgress(index: Int, fraction: Float) {
        // do nothing
    }

    override fun visitEnum(name: Name, enumClass: ClassIdentifier, entry: Name) {
        // do nothing
    }

    override fun visitClassLiteral(name: Name, literal: ClassLiteral) {
        // do nothing
    }

    override fun visitArray(name: Name): ArrayArgumentVisitor? {
        // Only the array argument named b is collected, by an ArrayCollector bound to this holder;
        // every other name returns null.
        if ("b" == name.asString()) {
            return ArrayCollector(this, 2)
        }
        return null
    }

    override fun visitAnnotation(annotationClass: ClassIdentifier, name: Name): ArgumentVisitor? {
        return null
    }

    override fun visit(name: Name, argument: Any?) {
        // do nothing
    }

    /**
     * Two-level lookup in the kind 14 map: descriptor selects an inner map and mode, which may be
     * null, selects the entry; a miss at either level returns null.
     */
    fun find(descriptor: Descriptor, mode: LookupKey?): Any? {
        @Suppress("UNCHECKED_CAST")
        val modes = (value as ConcurrentHashMap<Any, Map<Any?, Any>>)[descriptor]
        return modes?.get(mode)
    }

    override fun onModeChange(menu: OptionsMenu) {
        val bar = value as ToolbarBar
        val showing = bar.toolbar.view.isOverflowMenuShowing()
        val callback = bar.windowCallback
        // When the overflow menu is already showing, the panel is reported closed and nothing is
        // opened; otherwise onMenuOpened is sent only if onPreparePanel returns true.
        if (showing) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onItemSelected(menu: OptionsMenu, item: MenuItem): Boolean {
        return false
    }

    override fun build(registry: LoaderRegistry): Loader {
        val cache = value as ModelCache
        // Each call makes a new UrlLoader over the same ModelCache, so all loaders built here
        // share it; registry is not used.
        return UrlLoader(cache)
    }

    override fun open(fileName: String): Connection {
        val buffer = value as OpenHelper
        // fileName is not used; every connection wraps the helper's writable database.
        val source = buffer.writableDatabase()
        return HelperConnection(source)
    }

    override fun get(id: Int): Spline {
        // id is ignored; the same Spline comes back for every id.
        val graph = value as Spline
        return graph
    }

    fun emojiLoadedState(): StateValue {
        val exec = EmojiSupport.get()
        // Load state 1 counts as loaded; any other state is reported as not loaded yet.
        val isActive = exec.loadState() == 1
        return if (isActive) {
            ConstantState(true)
        } else {
            // Starts false; the LoadCallback registered next receives this state together with
            // this holder.
            val temp = States.mutable(false)
            exec.registerCallback(LoadCallback(temp, this))
            temp
        }
    }

    /**
     * Returns a memory-cached image for key only when the request allows memory reads and the
     * entry suits the request's hardware-bitmap setting, size and precision; any failed check
     * returns null. value must be the LoaderCore.
     */
    fun getCacheValue(request: ImageLoadRequest, key: CacheKey, size: Size, scale: Scale): CacheValue? {
        // Check if the request is enabled and the value is cached.
        if (request.memoryCachePolicy.readEnabled) {
            val cache = (value as LoaderCore).config.memoryCacheLazy.value
            val cacheValue: CacheValue?
            if (cache != null) {
                // Check the memory cache.
                cacheValue = synchronized(cache.lock) {
                    // Strong entries win; weak entries are scanned only on a strong miss, taking
                    // the first whose image is still reachable.
                    var found = cache.strongCache.get(key)
                    if (found == null) {
                        val weakCache = cache.weakCache
                        @Suppress("UNCHECKED_CAST")
                        val entries = weakCache.entries[key] as ArrayList<WeakEntry>?
                        if (entries != null) {
                            for (i in 0 until entries.size) {
                                val entry = entries[i]
                                val image = entry.image.get()
                                val candidate = if (image != null) CacheValue(image, entry.extras) else null
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            // Runs after every scan of an existing weak entry list, whether or not
                            // an image was found.
                            weakCache.cleanUp()
                        }
                    }
                    // A non-shareable image is removed from both caches for this key, so memory
                    // hands it out at most this once; the inner synchronized reenters the lock
                    // already held.
                    if (found != null && !found.image.isShareable()) {
                        synchronized(cache.lock) {
                            cache.strongCache.remove(key)
                            cache.weakCache.entries.remove(key)
                        }
                    }
                    found
                }
            } else {
                cacheValue = null
            }
            if (cacheValue != null) {
                // Ensure the request allows hardware bitmaps if we need to return one.
                val bitmap = cacheValue.image
                val bitmapImage = bitmap as? BitmapImage
                if (bitmapImage != null) {
                    val config = bitmapImage.bitmap.config
                    // A null config counts as ARGB_8888, so only an explicit HARDWARE bitmap is
                    // refused when the request disallows hardware.
                    if ((config ?: Bitmap.Config.ARGB_8888) == Bitmap.Config.HARDWARE &&
                        !(ImageUtils.getExtra(request, RequestOptions.ALLOW_HARDWARE) as Boolean)
                    ) {
                        return null
                    }
                }

                // Ensure the image is at least the size of the request's size or this is the original image.
                val size1 = key.extras["coil#size"]
                // A key that carries a size, which newCacheKey adds for transformed requests,
                // matches only the identical size string, and no scale check follows.
                if (size1 != null) {
                    if (size1 != size.toString()) return null
                } else {
                    val isSampled = cacheValue.extras["coil#is_sampled"] as? Boolean ?: false
                    val precision = request.precision
                    // Reads as isSampled || (size != ORIGINAL && precision != INEXACT); an
                    // unsampled image for an ORIGINAL or INEXACT request is returned unchecked.
                    if (isSampled || size != Size.ORIGINAL && precision != Precision.INEXACT) {
                        val bitmapWidth = bitmap.width()
                        val bitmapHeight = bitmap.height()
                        val cachedSize =
                            if (bitmap is BitmapImage) {
                                ImageUtils.getExtra(request, ImageOptions.MAX_BITMAP_SIZE) as Size
                            } else {
                                Size.ORIGINAL
                            }

                        // Non-pixel dimensions count as unbounded (Int.MAX_VALUE), and bitmap
                        // images are also capped by the request's maximum bitmap size.
                        val requestedWidth = size.width.let { if (it is PixelDimension) it.px else Int.MAX_VALUE }
                            .coerceAtMost(cachedSize.width.let { if (it is PixelDimension) it.px else Int.MAX_VALUE })
                        val requestedHeight = size.height.let { if (it is PixelDimension) it.px else Int.MAX_VALUE }
                            .coerceAtMost(cachedSize.height.let { if (it is PixelDimension) it.px else Int.MAX_VALUE })

                        val widthPercent = requestedWidth.toDouble() / bitmapWidth
                        val heightPercent = requestedHeight.toDouble() / bitmapHeight
                        val actualScale = when {
                            // An unbounded side cannot be filled, so FIT is used whenever either
                            // side is unbounded.
                            requestedWidth == Int.MAX_VALUE || requestedHeight == Int.MAX_VALUE ->
                                Scale.FIT
                            else -> scale
                        }
                        // Find the appropriate scale to scale by.
                        val requestedScale: Double
                        val dstSize: Int
                        when (actualScale) {
                            // FILL takes the larger ratio and FIT the smaller. Example: request
                            // 200x100 against a 400x100 bitmap gives widthPercent 0.5 and
                            // heightPercent 1.0; FILL picks 1.0 with dstSize 0, FIT picks 0.5 with
                            // dstSize 200.
                            Scale.FILL -> if (widthPercent > heightPercent) {
                                requestedScale = widthPercent
                                dstSize = abs(requestedWidth - bitmapWidth)
                            } else {
                                requestedScale = heightPercent
                                dstSize = abs(requestedHeight - bitmapHeight)
                            }
                            Scale.FIT -> if (widthPercent < heightPercent) {
                                requestedScale = widthPercent
                                dstSize = abs(requestedWidth - bitmapWidth)
                            } else {
                                requestedScale = heightPercent
                                dstSize = abs(requestedHeight - bitmapHeight)
                            }
                        }

                        // Treat this as an exact match if the difference is only a pixel.
                        if (dstSize > 1) {
                            when (precision) {
                                // Continuing the FIT example, EXACT rejects 0.5 while INEXACT
                                // accepts it because the cached image is larger than needed; a
                                // ratio above 1.0 means the cached image is smaller, and INEXACT
                                // rejects that.
                                Precision.EXACT -> if (requestedScale != 1.0) return null
                                Precision.INEXACT -> if (!(requestedScale <= 1.0)) return null
                            }
                        }
                    }
                }

                return cacheValue
            }
        }
        return null
    }

    /**
     * The first keyer whose type matches data and that yields a non-null string supplies the key,
     * with request.keyExtras as its extras; if none yields one, null is returned. value must be
     * the LoaderCore.
     */
    fun newCacheKey(request: ImageLoadRequest, data: Any?, options: LoadOptions, handle: LoaderHandle): CacheKey? {
        var key = request.keyExtras
        val keyers = (value as LoaderCore).components.keyers

        // Iterate over each registered keyer to generate an appropriate key.
        var computedKey: String? = null
        for (i in keyers.indices) {
            val (keyer, type) = keyers[i]
            if (type.isInstance(data)) {
                // Every keyer is cast to UriKeyer, and each mode casts data to ImageUri.
                val tempKey = when ((keyer as UriKeyer).mode) {
                    0 -> {
                        val uri = data as ImageUri
                        if (uri.scheme == "android.resource") {
                            // Resource keys include the night-mode bits of the configuration.
                            val configuration = options.context.resources.configuration
                            // Only the night bits of uiMode are appended, so the same resource URI
                            // gets one key in night mode and another in day mode.
                            uri.toString() + ":" + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                        } else {
                            null
                        }
                    }
                    1 -> {
                        val uri = data as ImageUri
                        val scheme = uri.scheme
                        // Only URIs with no scheme or a file scheme, and with a path, go further.
                        if (scheme != null && scheme != "file" || uri.path == null) {
                            null
                        } else if (uri.scheme == "file" &&
                            ImageUtils.pathSegments(uri).firstOrNull() == "android_asset" ||
                            !(ImageUtils.getOption(options, ImageOptions.ADD_LAST_MODIFIED) as Boolean)
                        ) {
                            null
                        } else {
                            val filePath = ImageUtils.filePath(uri)
                            if (filePath != null) {
                                // Appending the last-modified time gives a file changed on disk a
                                // different key.
                                val metadata = options.fileSystem.metadata(PathParser.parse(filePath))
                                "$uri-${metadata.lastModifiedAtMillis}"
                            } else {
                                null
                            }
                        }
                    }
                    else -> (data as ImageUri).data
                }
                if (tempKey != null) {
                    computedKey = tempKey
                    break
                }
            }
        }
        if (computedKey == null) {
            return null
        }
        // Append the requested size to the key when the request has transformations.
        if ((ImageUtils.getExtra(request, ImageOptions.TRANSFORMATIONS) as List<*>).isNotEmpty()) {
            // Copies before adding, so request.keyExtras itself is left unchanged; getCacheValue
            // then requires the same size string.
            val extras = key.toMutableMap()
            extras["coil#size"] = options.size.toString()
            key = extras
        }
        return CacheKey(computedKey, key)
    }

    fun notifyVisibility(view: View, virtualId: Int, isVisible: Boolean) {
        // Below API 27 the call is skipped.
        if (Build.VERSION.SDK_INT >= 27) {
            (value as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    override fun toString(): String {
        // Kind 4 prints the fragment followed by the key set of the map stored under its first
        // property, kind 11 appends the Page, and every other kind uses the default.
        return when (kind) {
            4 -> {
                val fragment = value as PackageFragment
                "$fragment: " + (PropertyValues.get(fragment.classesValue, PackageFragment.PROPERTIES[0]) as Map<*, *>).keys
            }
            11 -> super.toString() + "{fragment=" + (value as Page) + "}"
            else -> super.toString()
        }
    }
}
