/*
 * Holds one untyped object in value and exposes many unrelated operations and callbacks, each of
 * which casts value to the one type it needs and then works on it. The operations include varint
 * and tag writing to a byte sink, parcel writes, typed puts into a metadata Bundle, pointer-change
 * batching, animation composition loading with a temp-file cache, box-based subtitle parsing, HTTP
 * callback forwarding and bottom-navigation tab switching. An instance therefore works only for
 * the operations matching the object it was built with; any other call fails its cast. The one
 * piece of state that carries across calls is the LongSparseMap that buildSnapshot reads and
 * rewrites, so its calls must arrive in event order.
 */
package app.core

import accessibility.ViewAction
import account.AccountInfo
import android.content.Context
import android.graphics.Bitmap
import android.media.Rating
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import annotations.AnnotationSet
import castapi.LaunchRequest
import castclient.CastRemoteClient
import castclient.CastRemoteService
import catalogdata.CatalogStore
import catalogmodel.Category
import collect.CollectionConversions
import collection.LongSparseMap
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import composition.CompositionParser
import composition.CompositionResult
import connection.ConnectionRegistry
import connection.PooledConnection
import cues.CueBuilder
import cues.TextCue
import defaults.DefaultSettingsTransform
import descriptors.CallableModel
import descriptors.ClassModel
import descriptors.CopyConfig
import descriptors.ModalityModel
import descriptors.VisibilityModel
import diagnostics.Logs
import errors.UnmatchedCaseError
import events.PointerSnapshot
import failures.Failures
import handlers.CrashController
import handlers.CrashReportTask
import handlers.SelectionHandler
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import input.PointerChange
import input.PointerSample
import input.PointerState
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.net.Socket
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.WeakHashMap
import java.util.regex.Pattern
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import javapackages.JavaPackageFragment
import json.EncoderConfig
import json.StreamEncoder
import kinds.KindSource
import layout.PositionMapper
import library.CollectionFragment
import listing.ListingFactory
import listing.ListingFragment
import listing.ListingMode
import app.util.ListUtils
import loading.SourceFactory
import lookup.LookupSource
import media.MetadataKeys
import media.RatingValue
import mediautil.ByteReader
import mediautil.Conditions
import mediautil.OutputConsumer
import mediautil.PlatformInfo
import menu.MenuCallback
import menu.MenuModel
import naming.SimpleName
import navigation.FragmentTabNavigator
import options.LoadOptions
import org.json.JSONException
import org.json.JSONObject
import packages.PackageProvider
import pointer.PointerBatch
import query.FilterSet
import query.ListingQuery
import reflection.ReflectedClass
import remote.RemoteInvocation
import requests.ResponseWaiter
import resolved.ResolvedFunction
import settings.SettingsData
import settings.SettingsTransform
import shared.ScreenTracking
import shared.TabAction
import sinks.ByteSink
import sinks.ImmutableBytes
import sources.PathSource
import sources.UriSource
import substitution.Substitution
import subtitles.DecodeOptions
import subtitles.SubtitleDecoder
import subtitles.TimedCues
import tabs.CategoryTab
import tabs.OverviewFragment
import tabs.ProfileFragment
import tabs.TabHostFragment
import tabs.Tabs
import tabspec.TabSpec
import tasks.AsyncResult
import tasks.ResultSource
import tasks.TaskContinuation
import taskutil.TaskUtils
import tracking.ScreenStateImpl
import types.TypeModel
import units.PackedSize
import units.SizeUnits
import uris.UriParsing
import versioned.SettingsV3Transform
import viewcompat.ViewHelpers
import webvtt.CueSettings
import webvtt.WebvttText
import wire.FieldEncodings

/**
 * One holder implements several interfaces at once, and the CopyConfig methods below all return
 * this unchanged, so every copy request on this object leaves it as it is.
 */
class ValueHolder : TaskContinuation, SourceFactory, ViewAction, KindSource, CopyConfig, HttpCallback,
    SubtitleDecoder, MenuCallback, RemoteInvocation {

    constructor(value: Any?) {
        this.value = value
    }

    constructor(value: Any?, extra: Any?) {
        this.value = value
    }

    /**
     * Each method casts this property to its own type (Parcel, ByteSink, Bundle, LongSparseMap and
     * so on), so a call whose type does not match what the constructor stored throws
     * ClassCastException.
     */
    var value: Any?

    constructor() {
        value = null
    }

    /**
     * Selects the initial object by code: 19 gives a ByteReader for parseSample, 24 an empty
     * LongSparseMap for buildSnapshot, 28 a Bundle for the put methods, and every other code a
     * LinkedHashSet.
     */
    constructor(type: Int) {
        when (type) {
            19 -> value = ByteReader()
            24 -> value = LongSparseMap(null)
            28 -> value = Bundle()
            else -> value = LinkedHashSet<Any?>()
        }
    }

    constructor(sink: ByteSink) {
        value = sink
    }

    /**
     * Requires value to be a Parcel; writeTaggedValue writes its payload through this method and
     * writeByte2.
     */
    fun writeFloat2(value: Float) {
        (this.value as Parcel).writeFloat(value)
    }

    // Writes a tag byte for the unit (0, 1 or 2) and, when a unit is set, the amount.
    fun writeTaggedValue(packedValue: Long) {
        val unit = PackedSize.unitOf(packedValue)
        val unspecified = SizeUnits.same(unit, 0L)
        // Tag 0 is kept for the unit 0L and for any unit that matches neither constant; the first
        // matching constant sets tag 1, the second sets tag 2.
        var tag = 0
        if (!unspecified) {
            if (SizeUnits.same(unit, 4294967296L)) {
                tag = 1
            } else if (SizeUnits.same(unit, 8589934592L)) {
                tag = 2
            }
        }
        writeByte2(tag.toByte())
        // The amount follows only when the unit is not 0L, so a reader sees a lone tag byte for
        // 0L. A unit matching neither constant still gets its float written, after a tag of 0.
        if (!SizeUnits.same(PackedSize.unitOf(packedValue), 0L)) {
            writeFloat2(PackedSize.amountOf(packedValue))
        }
    }

    override fun onMenuClosed(menu: MenuModel) {
    }

    /**
     * Evicts every pooled connection that has no calls in progress and leaves busy ones in place.
     */
    fun closeIdleConnections() {
        val connectionPool = value as ConnectionRegistry
        val iterator = connectionPool.connections.iterator()
        while (iterator.hasNext()) {
            val connection = iterator.next() as PooledConnection
            // The connection's lock is held only while its calls are checked, it is dropped from
            // the pool and it is marked with noNewExchanges, so no new exchange can start on it
            // afterwards. The socket is handed out of the block and closed after the lock is
            // released.
            val toEvict: Socket? = synchronized(connection) {
                if (connection.calls.isEmpty()) {
                    iterator.remove()
                    connection.noNewExchanges = true
                    connection.socket
                } else {
                    null
                }
            }
            // Busy connections yield null here and are left open.
            if (toEvict != null) {
                Closeables.closeQuietly(toEvict)
            }
        }
        // Once the pool is empty, everything queued on the cleanup queue is cancelled.
        if (connectionPool.connections.isEmpty()) {
            connectionPool.cleanupQueue.cancelAll()
        }
        // The address-state map must be empty at this point; any entry makes the method throw what
        // Failures.unexpectedEntry returns.
        val stateIterator = connectionPool.addressStates.values.iterator()
        if (stateIterator.hasNext()) {
            throw Failures.unexpectedEntry(stateIterator)
        }
    }

    @Throws(IOException::class)
    fun loadComposition(
        context: Context,
        url: String,
        inputStream: InputStream,
        fileExtension: String?,
        cacheKey: String?
    ): CompositionResult {
        // The fileExtension argument is matched as a MIME type string, and a null value falls back
        // to application/json.
        val mimeType = fileExtension ?: "application/json"
        val contains = mimeType.contains("application/zip")
        val cache = value as CompositionCache
        val fileType: CacheFileType
        val result: CompositionResult
        // Only the part of the URL before the first '?' is checked for a file suffix, so
        // "a.tgs?v=1" counts as ending in ".tgs". A zip MIME type or the ".lottie" suffix selects
        // the zip branch, a gzip MIME type or ".tgs" selects gzip, and anything else is parsed as
        // plain JSON.
        if (!contains && !mimeType.contains("application/x-zip") && !mimeType.contains("application/x-zip-compressed")
            && !url.split(Regex("\\?"))[0].endsWith(".lottie")
        ) {
            if (!mimeType.contains("application/gzip") && !mimeType.contains("application/x-gzip")
                && !url.split(Regex("\\?"))[0].endsWith(".tgs")
            ) {
                Logs.debug()
                fileType = CacheFileType.JSON
                // With a cache key, the stream is first written to a temp file in the cache and
                // parsed from that file, so the bytes stay on disk. Without a key, the stream is
                // parsed directly and no URL is passed to the parser.
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, inputStream, fileType)
                    result = CompositionParser.parseJson(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionParser.parseJson(inputStream, null)
                }
            } else {
                Logs.debug()
                fileType = CacheFileType.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, inputStream, fileType)
                    result = CompositionParser.parseJson(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionParser.parseJson(GZIPInputStream(inputStream), null)
                }
            }
        } else {
            Logs.debug()
            fileType = CacheFileType.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempFile(url, inputStream, fileType)
                result = CompositionParser.parseZip(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionParser.parseZip(context, ZipInputStream(inputStream), null)
            }
        }
        // The temp file is promoted only when a cache key was given and parsing produced a value;
        // a failed parse leaves the temp file in place.
        if (cacheKey != null && result.value != null) {
            val fileName = CompositionCache.fileNameFor(url, fileType, true)
            val tempFile = File(cache.cacheDir(), fileName)
            // Every ".temp" in the path is removed, so "/cache/anim.json.temp" becomes
            // "/cache/anim.json".
            val finalPath = tempFile.absolutePath.replace(".temp", "")
            val finalFile = File(finalPath)
            // A failed rename is only logged; the parsed result is still returned.
            val renamed = tempFile.renameTo(finalFile)
            finalFile.toString()
            Logs.debug()
            if (!renamed) {
                Logs.warning(
                    "Unable to rename cache file " + tempFile.absolutePath + " to " + finalFile.absolutePath + "."
                )
            }
        }
        return result
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsData {
        // getInt throws JSONException if settings_version is missing or not a number, and that
        // exception reaches the caller.
        val settingsVersion = json.getInt("settings_version")

        // Only version 3 gets the versioned transform; any other number, for example 2 or 4, logs
        // an error and falls back to the default transform.
        val settingsJsonTransform: SettingsTransform = if (settingsVersion != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + settingsVersion +
                        ". Using default settings values.",
                null
            )
            DefaultSettingsTransform()
        } else {
            SettingsV3Transform()
        }

        // value must hold a DefaultSettingsTransform, which is passed to the chosen transform
        // together with the JSON.
        return settingsJsonTransform.buildFromJson(value as DefaultSettingsTransform, json)
    }

    /**
     * Turns one batch of pointer samples into a map of PointerChange keyed by pointer id. Each
     * change pairs a sample's current values with the previous values recorded for that pointer in
     * value by earlier calls.
     */
    fun buildSnapshot(list: PointerBatch, directions: PositionMapper): PointerSnapshot {
        val pointers = list.pointers as ArrayList<*>
        val size = pointers.size
        val measuredItems = LongSparseMap(size)
        val pointerCount = pointers.size
        for (i in 0 until pointerCount) {
            val loadState = pointers[i] as PointerSample
            val id = loadState.id
            // This map persists between calls and holds the last state of each pointer that is
            // still down.
            val previousStates = value as LongSparseMap
            val animateToEnd = previousStates.get(id) as PointerState?
            val previousUptime: Long
            val previousDown: Boolean
            val previousPosition: Long
            // With no record for the id, the previous values are copied from the current sample
            // and previousDown is false. Pointer 5's first down event therefore reports previous =
            // current and a fresh press.
            if (animateToEnd == null) {
                previousUptime = loadState.uptime
                previousPosition = loadState.position
                previousDown = false
            } else {
                previousPosition = directions.toLocal(animateToEnd.positionOnScreen)
                previousUptime = animateToEnd.uptime
                previousDown = animateToEnd.down
            }
            val historical = loadState.historical
            val scrollDelta = loadState.scrollDelta
            val originalPosition = loadState.originalPosition
            val changeId = loadState.id
            val uptime = loadState.uptime
            val position = loadState.position
            val down = loadState.down
            val pressure = loadState.pressure
            val type = loadState.type
            // A second sample with the same id in one batch replaces the earlier entry, but the
            // earlier sample has already updated the stored state below.
            measuredItems.put(
                changeId,
                PointerChange(
                    changeId, uptime, position, down, pressure, previousUptime, previousPosition,
                    previousDown, type, historical, scrollDelta, originalPosition
                )
            )
            val stateId = loadState.id
            val stillDown = loadState.down
            // A pointer that stays down is recorded with its screen position for the next batch,
            // and one that is up is removed, so its next down starts fresh. The stored position is
            // converted back through toLocal when it is read.
            if (stillDown) {
                previousStates.put(stateId, PointerState(stillDown, loadState.uptime, loadState.positionOnScreen))
            } else {
                previousStates.remove(stateId)
            }
        }
        return PointerSnapshot(1, measuredItems, list)
    }

    /**
     * MetadataKeys.keyTypes maps a key to the one value type it accepts. Here that type must be 2,
     * while a key with no entry accepts anything, so unknown keys are never rejected.
     */
    fun putBitmap(key: String, value: Bitmap?) {
        val type = MetadataKeys.keyTypes.get(key) as Int?
        if (type != null && type != 2) {
            throw IllegalArgumentException("The " + key + " key cannot be used to put a Bitmap")
        }
        (this.value as Bundle).putParcelable(key, value)
    }

    /**
     * Same check as putBitmap, but the key's type must be 0 for a long.
     */
    fun putLong2(value: Long, key: String) {
        val type = MetadataKeys.keyTypes.get(key) as Int?
        if (type != null && type != 0) {
            throw IllegalArgumentException("The " + key + " key cannot be used to put a long")
        }
        (this.value as Bundle).putLong(key, value)
    }

    /**
     * Same check as putBitmap, but the key's type must be 3 for a rating.
     */
    fun putRating(key: String, value: RatingValue) {
        val type = MetadataKeys.keyTypes.get(key) as Int?
        if (type != null && type != 3) {
            throw IllegalArgumentException("The " + key + " key cannot be used to put a Rating")
        }
        val rating: Parcelable?
        if (value.platformRating == null) {
            val rated = value.isRated()
            val style = value.style
            if (rated) {
                val score = value.score
                when (style) {
                    1 -> {
                        // For a heart style (1) a score of exactly 1.0 means a positive rating and
                        // any other score a negative one; thumb style (2) below follows the same
                        // rule.
                        value.platformRating = Rating.newHeartRating(style == 1 && score == 1.0f)
                        rating = value.platformRating
                    }
                    2 -> {
                        value.platformRating = Rating.newThumbRating(style == 2 && score == 1.0f)
                        rating = value.platformRating
                    }
                    // Styles 3, 4 and 5 are passed straight through as the star style, together
                    // with starValue().
                    3, 4, 5 -> {
                        value.platformRating = Rating.newStarRating(style, value.starValue())
                        rating = value.platformRating
                    }
                    // Inside this branch style is 6 and the value is rated, so the condition
                    // always picks score and the -1.0f fallback is never taken.
                    6 -> {
                        value.platformRating =
                            Rating.newPercentageRating(if (style != 6 || !value.isRated()) -1.0f else score)
                        rating = value.platformRating
                    }
                    else -> rating = null
                }
            } else {
                // An unrated value becomes an unrated Rating of the same style. A rated value with
                // a style outside 1 to 6 puts null under the key and caches nothing.
                value.platformRating = Rating.newUnratedRating(style)
                rating = value.platformRating
            }
        } else {
            // A cached rating skips all of the conversion above.
            rating = value.platformRating
        }
        (this.value as Bundle).putParcelable(key, rating)
    }

    /**
     * Null settings short-circuit to an already completed task holding null, so no reports are
     * sent.
     */
    override fun sendReports(appSettings: Any?): AsyncResult {
        if (appSettings as SettingsData? == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null
            )
            return TaskUtils.completed(null)
        }
        // Recording app exception events and sending reports run as two tasks, and the result
        // completes only when both have finished.
        val tasks = arrayOfNulls<AsyncResult>(2)
        val controller = (value as CrashReportTask).controller
        tasks[0] = CrashController.recordAppExceptionEvents(controller)
        tasks[1] = controller.reportCoordinator.sendReports(null, controller.backgroundWorker.executor)
        return TaskUtils.whenAll(Arrays.asList(*tasks))
    }

    /**
     * A string key must have type 1; the String is stored as a CharSequence, the same way
     * putCharSequence2 stores it.
     */
    fun putString(key: String, value: String?) {
        val type = MetadataKeys.keyTypes.get(key) as Int?
        if (type != null && type != 1) {
            throw IllegalArgumentException("The " + key + " key cannot be used to put a String")
        }
        (this.value as Bundle).putCharSequence(key, value)
    }

    /**
     * The parameter order is value then key, the reverse of putString, and it uses the same type-1
     * check.
     */
    fun putCharSequence2(value: CharSequence?, key: String) {
        val type = MetadataKeys.keyTypes.get(key) as Int?
        if (type != null && type != 1) {
            throw IllegalArgumentException("The " + key + " key cannot be used to put a CharSequence")
        }
        (this.value as Bundle).putCharSequence(key, value)
    }

    /**
     * Resolves nested classes by walking up their declaring classes. For Outer.Inner it first
     * resolves Outer through its package, then looks up "Inner" by simple name in Outer's inner
     * scope.
     */
    fun resolveClassDescriptor(javaClass: ReflectedClass): ClassModel? {
        val qualifiedName = javaClass.qualifiedName()
        val enclosingClass = javaClass.klass.declaringClass
        val enclosingC = if (enclosingClass != null) ReflectedClass(enclosingClass) else null
        if (enclosingC != null) {
            // Any failure higher up the chain gives null; a nested class is never looked up
            // through its qualified name.
            val parentResult = resolveClassDescriptor(enclosingC)
            val scope = parentResult?.innerScope()
            val inner = scope?.findClassifier(javaClass.simpleName(), LookupSource.FROM_JAVA_LOADER)
            if (inner is ClassModel) return inner
        } else if (qualifiedName != null) {
            val parentName = qualifiedName.parent()
            val fragment = ListUtils.firstOrNull(
                CollectionConversions.asList((value as PackageProvider).fragmentsOf(parentName))
            ) as JavaPackageFragment?
            if (fragment != null) {
                val javaScope = fragment.scope.javaScope
                return javaScope.findClass(javaClass.simpleName(), javaClass)
            }
        }
        return null
    }

    /**
     * Requires value to be a ByteSink, as do the varint writers below.
     */
    fun writeBytes(value: ImmutableBytes) {
        (this.value as ByteSink).write(value)
    }

    /**
     * Builds a field key as fieldNumber shl 3 or the wire type; if wireTypeOf returns 2 for field
     * 1, the key is 8 or 2 = 10, written as the single byte 0x0A.
     */
    fun getTag(fieldNumber: Int, fieldEncoding: Int) {
        writeVarint32(fieldNumber shl 3 or FieldEncodings.wireTypeOf(fieldEncoding))
    }

    // Writes the value seven bits at a time, setting the high bit while more bytes follow.
    fun writeVarint32(v: Int) {
        var remaining = v
        while (remaining and 0x7F.inv() != 0) {
            (value as ByteSink).writeByte(remaining and 0x7F or 0x80)
            remaining = remaining ushr 7
        }
        (value as ByteSink).writeByte(remaining)
    }

    /**
     * Unsigned 64-bit form of writeVarint32. A negative value shifts in zeros and always takes 10
     * bytes, and 300 gives 0xAC 0x02 as in the 32-bit form.
     */
    fun writeVarint64(v: Long) {
        var remaining: Long = v
        // Example for 300: the low seven bits are 44, written as 0xAC with the continuation bit;
        // 300 ushr 7 is 2, which fits, and is written as 0x02.
        while (remaining and 0x7FL.inv() != 0L) {
            (value as ByteSink).writeByte((remaining.toInt() and 0x7F) or 0x80)
            remaining = remaining ushr 7
        }
        (value as ByteSink).writeByte(remaining.toInt())
    }

    /**
     * Requires value to be a ResolvedFunction.
     */
    override fun getDescriptor(): CallableModel {
        return value as ResolvedFunction
    }

    override fun substitute(substitutor: Substitution?): CopyConfig {
        return this
    }

    override fun makeNullable(): CopyConfig {
        return this
    }

    override fun replaceAnnotations(newAnnotations: AnnotationSet): CopyConfig {
        return this
    }

    override fun withModality(newModality: ModalityModel?): CopyConfig {
        return this
    }

    override fun withArguments(arguments: List<*>?): CopyConfig {
        return this
    }

    /**
     * Requires value to be a SwipeDismissBehavior. When behavior.w(view) returns false the view is
     * left untouched and the method reports false.
     */
    override fun dismissView(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val behavior = value as SwipeDismissBehavior<View>
        val canDismiss = behavior.w(view)
        var rightToLeft = 0
        if (canDismiss) {
            val viewTags: WeakHashMap<*, *> = ViewHelpers.viewTags
            // Layout direction 1 is the right-to-left layout direction in the Android View API.
            if (view.layoutDirection == 1) {
                rightToLeft = 1
            }
            val direction = behavior.e
            // The view slides one full width to the left when behavior.e is 0 in a right-to-left
            // layout or 1 in a left-to-right one, and to the right otherwise. A 300-pixel
            // left-to-right view with e = 0 moves by +300.
            view.offsetLeftAndRight(
                if (direction == 0 && rightToLeft != 0 || direction == 1 && rightToLeft == 0) -view.width else view.width
            )
            view.alpha = 0.0f
            // After the view is moved and made fully transparent, onDismiss is called with it when
            // behavior.b is not null.
            val swipeDismiss = behavior.b
            if (swipeDismiss != null) {
                swipeDismiss.onDismiss(view)
            }
            return true
        }
        return false
    }

    override fun withName(name: SimpleName): CopyConfig {
        return this
    }

    override fun withType(type: TypeModel): CopyConfig {
        return this
    }

    override fun makeDefault(): CopyConfig {
        return this
    }

    /**
     * Reads a sequence of size-and-type boxes from data, turns each cue box into a TextCue and
     * passes all cues to output in one TimedCues.
     */
    override fun parseSample(data: ByteArray, offset: Int, limit: Int, options: DecodeOptions, output: OutputConsumer) {
        val reader = value as ByteReader
        // The reader's limit is offset + limit, so limit is a length: offset 10 with limit 50
        // reads bytes 10 up to 60.
        reader.reset(offset + limit, data)
        reader.setPosition(offset)
        val list = ArrayList<TextCue>()
        while (reader.bytesLeft() > 0) {
            Conditions.check("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8)
            val boxSize = reader.readInt()
            // 'vttc' cue box
            if (reader.readInt() == 1987343459) {
                // boxSize includes the 8-byte header already read, so only the rest is walked as
                // child boxes.
                var remaining = boxSize - 8
                var sequence: CharSequence? = null
                var builder: CueBuilder? = null
                while (remaining > 0) {
                    Conditions.check("Incomplete vtt cue box header found.", remaining >= 8)
                    val childSize = reader.readInt()
                    val childType = reader.readInt()
                    // Each child header takes 8 bytes and its payload childSize - 8. The payload
                    // is decoded as UTF-8 and skipped, so every child type, known or not, is
                    // consumed.
                    remaining -= 8
                    val payloadLength = childSize - 8
                    val bytes = reader.data
                    val start = reader.position
                    val platformDescription = PlatformInfo.description
                    val text = String(bytes, start, payloadLength, StandardCharsets.UTF_8)
                    reader.skipBytes(payloadLength)
                    remaining -= payloadLength
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        val settings = CueSettings()
                        WebvttText.applySettings(text, settings)
                        builder = settings.toBuilder()
                        // A settings box replaces any earlier builder, so the last settings box in
                        // a cue wins.
                        continue
                    }
                    // 'payl' payload box
                    if (childType == 1885436268) {
                        // The payload is trimmed of leading and trailing characters up to and
                        // including space before cue text parsing; a later payload box overwrites
                        // an earlier one.
                        sequence = WebvttText.parseCueText(null, text.trim { it <= ' ' }, Collections.EMPTY_LIST)
                    }
                }
                // A cue box without a payload still yields a cue, with empty text.
                if (sequence == null) {
                    sequence = ""
                }
                val cue: TextCue
                // When settings were present, their builder receives the text and its
                // textAlignment is cleared; otherwise a fresh CueSettings with only the text
                // builds the cue.
                if (builder != null) {
                    builder.text = sequence
                    builder.textAlignment = null
                    cue = builder.build()
                } else {
                    val cuePattern: Pattern = WebvttText.cuePattern
                    val settings = CueSettings()
                    settings.text = sequence
                    cue = settings.toBuilder().build()
                }
                list.add(cue)
                continue
            }
            // Boxes of any other type are skipped whole using their declared size.
            reader.skipBytes(boxSize - 8)
        }
        // Both time arguments are the same constant -9223372036854775807. An empty sample range
        // still produces one TimedCues with an empty list.
        output.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, list))
    }

    override fun makeSealed(): CopyConfig {
        return this
    }

    override fun withKind(kind: Int): CopyConfig {
        return this
    }

    override fun withVisibility(newVisibility: VisibilityModel): CopyConfig {
        return this
    }

    /**
     * Forwards the failure to the ResponseWaiter held in value, so whoever waits on it sees the
     * IOException.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        (value as ResponseWaiter).fail(e)
    }

    /**
     * Hands the response to the waiting ResponseWaiter; onFailure and this method together cover
     * both outcomes of one call.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        (value as ResponseWaiter).complete(response)
    }

    override fun makeRaw(): CopyConfig {
        return this
    }

    override fun withOwner(owner: ClassModel): CopyConfig {
        return this
    }

    /**
     * Does nothing when the view's v member is null. Otherwise, it records the tab, maps the item
     * id to a TabSpec, updates the screen name and shows or creates that tab's content.
     */
    override fun onNavigationItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (value as BottomNavigationView).v
        if (listener != null) {
            val handler = listener as SelectionHandler
            val host = handler.target as TabHostFragment
            // Removing before adding moves an id already in the history to the end, so each id
            // appears at most once, ordered by last selection.
            host.tabHistory.remove(item.itemId)
            host.tabHistory.add(item.itemId)
            val itemId = item.itemId
            val mainTab = Tabs.main
            val overviewTab = Tabs.overview
            val collectionTab = Tabs.collection
            val profileTab = Tabs.profile
            val browseTab = Tabs.browse
            // An id that matches none of the listed ids and is not in 990 to 994 falls back to the
            // main tab.
            val closed: TabSpec = if (itemId != 2131361866) {
                if (itemId == 2131361857) {
                    browseTab
                } else if (itemId == 2131361858) {
                    profileTab
                } else if (itemId == 2131361865) {
                    collectionTab
                } else if (itemId == 2131361852) {
                    overviewTab
                } else if (990 <= itemId && itemId < 995) {
                    // Ids 990 to 994 map to category indexes 0 to 4; for example 992 becomes
                    // CategoryTab(2).
                    CategoryTab(itemId - 990)
                } else {
                    mainTab
                }
            } else {
                mainTab
            }
            val screen = ScreenTracking.screenOf(host)
            // Lowercasing with Locale.ROOT keeps the screen name the same whatever the device
            // locale is.
            val locale = Locale.ROOT
            val tag = closed.tag as String
            val screenName = tag.lowercase(locale)
            (screen as ScreenStateImpl).screenName = screenName
            val navigator = host.navigator.value as FragmentTabNavigator
            val isOverview = closed == overviewTab
            val fragmentManager = navigator.fragmentManager
            // For the overview, collection, main and profile tabs, the object E(tag) returns is
            // shown if non-null. Otherwise a new fragment is built, passed through a_2, h (with
            // tag and container id), j and e, and then shown.
            if (isOverview) {
                val existing = fragmentManager.E(tag)
                if (existing == null) {
                    val fragment = OverviewFragment()
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.h(2131362001, fragment, tag, 1)
                    transaction.j(fragment)
                    transaction.e()
                    navigator.show(fragment)
                } else {
                    navigator.show(existing)
                }
            } else if (closed == collectionTab) {
                val existing = fragmentManager.E(tag)
                if (existing == null) {
                    val fragment = CollectionFragment()
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.h(2131362001, fragment, tag, 1)
                    transaction.j(fragment)
                    transaction.e()
                    navigator.show(fragment)
                } else {
                    navigator.show(existing)
                }
            } else if (closed == mainTab) {
                val existing = fragmentManager.E(tag)
                if (existing == null) {
                    val factory = ListingFragment.factory
                    val identifier = (navigator.account as AccountInfo).identifier
                    val filters = FilterSet(null, 16383)
                    val fragment = ListingFactory.create(
                        factory, ListingQuery(filters, identifier), null, ListingMode.REGULAR, 2
                    )
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.h(2131362001, fragment, tag, 1)
                    transaction.j(fragment)
                    transaction.e()
                    navigator.show(fragment)
                } else {
                    navigator.show(existing)
                }
            } else if (closed == browseTab) {
                // Browse does not build a fragment here; it hands the tag and a TabAction with
                // code 15 to showTab.
                navigator.showTab(tag, TabAction(15, navigator))
            } else if (closed == profileTab) {
                val existing = fragmentManager.E(tag)
                if (existing == null) {
                    val fragment = ProfileFragment()
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.h(2131362001, fragment, tag, 1)
                    transaction.j(fragment)
                    transaction.e()
                    navigator.show(fragment)
                } else {
                    navigator.show(existing)
                }
            } else {
                // Every tab except CategoryTab was handled above, so anything else raises
                // UnmatchedCaseError.
                if (closed !is CategoryTab) {
                    throw UnmatchedCaseError(0, 0)
                }
                val categories = (navigator.catalog as CatalogStore).state().categories
                // When categories are not loaded yet, or the index is past the end of the list,
                // nothing is shown.
                if (categories != null) {
                    val category = ListUtils.getOrNull(closed.index, categories) as Category?
                    if (category != null) {
                        navigator.showTab(tag, TabAction(16, category))
                    }
                }
            }
        }
        // The result is false whether or not a tab was shown.
        return false
    }

    override fun makeNotNullable(): CopyConfig {
        return this
    }

    /**
     * Fixed kind code reported for every instance, whatever value holds.
     */
    override fun getKind(): Int {
        return 2
    }

    override fun makeMarked(): CopyConfig {
        return this
    }

    /**
     * Requires client to be a CastRemoteClient, resultSource a ResultSource and value a
     * LaunchRequest.
     */
    override fun invokeRemote(client: Any?, resultSource: Any?) {
        val remoteClient: com.google.android.gms.common.internal.a_2 = client as CastRemoteClient
        val completion = resultSource as ResultSource
        val service: com.google.android.gms.internal.cast.a_2 = remoteClient.r() as CastRemoteService
        val request = value as LaunchRequest
        val parcel = service.a0()
        com.google.android.gms.internal.cast.u_2.d(parcel, request.payload)
        service.J1(parcel, 18)
        val secondService: com.google.android.gms.internal.cast.a_2 = remoteClient.r() as CastRemoteService
        // A second call with code 17 follows the first with code 18 and carries nothing from the
        // request. Completion is signalled with null only after both calls return.
        secondService.J1(secondService.a0(), 17)
        completion.complete(null)
    }

    override fun makeFlexible(): CopyConfig {
        return this
    }

    /**
     * A Uri from which UriParsing can extract a path is loaded as a PathSource, and every other
     * Uri as a UriSource; both get the same options.
     */
    override fun createFetcher(options: LoadOptions): Any {
        val uri = value as Uri
        val path = UriParsing.extractPath(uri)
        if (path != null) {
            return PathSource(path, options)
        }
        return UriSource(uri, options)
    }

    /**
     * Encodes status with the encoders held in the EncoderConfig in value and returns the
     * resulting JSON text.
     */
    fun toJsonString(status: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = value as EncoderConfig
            val encoder = StreamEncoder(
                stringWriter,
                config.objectEncoders,
                config.valueEncoders,
                config.defaultEncoder,
                config.ignoreNulls
            )
            // finish and flush must run after encode so that buffered output reaches the
            // StringWriter. If an IOException occurs, the text written up to that point is
            // returned.
            encoder.encode(status)
            encoder.finish()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
            // Ignored
        }
        return stringWriter.toString()
    }

    /**
     * Requires value to be a Parcel; writeTaggedValue uses this method for its tag byte.
     */
    fun writeByte2(value: Byte) {
        (this.value as Parcel).writeByte(value)
    }
}
