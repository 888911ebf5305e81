/*
 * Gathers many unrelated callbacks into one class whose constructors pick a numeric kind and a
 * target object, and whose methods each cast that target to the type they need. The groups include
 * a cached settings file reader, a continuation that sends stored crash reports, DASH manifest
 * loader callbacks, a segment index with a single segment, and reflection visitors that build
 * property and function objects. It also holds window-insets listeners for a bottom-sheet dialog
 * and a coordinator layout, a queue of bring-into-view requests, a connection-finding loop, a
 * disk-cache snapshot opener and a lock wrapper. Only onApplyWindowInsets looks at kind; every
 * other method trusts that the target has the right type and fails at the cast otherwise.
 */
package app.dispatch

import accessibility.ViewCommand
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.Parcelable
import android.os.RemoteException
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.util.Log
import android.util.SparseArray
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import animation.AnimationStates
import animation.DecaySpec
import audiorenderer.AudioEventTask
import audiorenderer.AudioRenderer
import bottomsheet.EdgeToEdgeCallback
import bottomsheet.SheetDialog
import castclient.CastApi
import castclient.CastClient
import classdata.ClassData
import classdata.ClassDataFinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import connection.DefaultRoutePlanner
import connection.ExchangeFinder
import connection.RealConnection
import connection.RoutePlanner
import coordinator.BehaviorLayoutParams
import crashfiles.FileStore
import crashsettings.AppSettings
import crashtasks.SendReportsTask
import dash.DashSource
import dash.Iso8601Parser
import dash.SegmentIndex
import dashmanifest.DashManifest
import dashmanifest.SegmentUri
import dashparsers.XsDateTimeParser
import descriptorimpl.ClassDescriptorBase
import descriptorimpl.ConstructorImpl
import descriptorimpl.ModuleImpl
import descriptorimpl.PackageFragmentImpl
import descriptorimpl.PackageViewImpl
import descriptorimpl.PropertyGetterImpl
import descriptorimpl.PropertyImpl
import descriptorimpl.PropertySetterImpl
import descriptorimpl.ReceiverParameterImpl
import descriptorimpl.TypeAliasImpl
import descriptorimpl.TypeParameterImpl
import descriptorimpl.ValueParameterImpl
import descriptors.ClassDescriptor
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.PackageFragmentProvider
import descriptors.PackageFragments
import diskcache.CacheSnapshot
import diskentries.EntrySnapshot
import eventstore.SchemaManager
import graph.NeighborProvider
import handlers.HandlerFactory
import imagecache.SnapshotCloser
import imagecache.SourceOpener
import imagesource.FileSource
import inject.InstanceFactory
import inject.InstanceProvider
import insets.InsetsImpl
import insets.InsetsListener
import insets.ViewSupport
import insets.WindowInsetsWrapper
import io.ktor.utils.io.K_2
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import loadevents.LoadEventInfo
import mediaparse.MediaParseException
import mediautil.MediaLog
import mediautil.MediaUtil
import names.ClassId
import org.json.JSONObject
import packagefragments.DeserializedPackageFragment
import pager.PagerAccessibilityProvider
import parcels.ParcelCopier
import paths.FilePath
import platform.PlatformClassMapper
import playback.PlaybackSession
import preconditions.Preconditions
import reflecterrors.ReflectionError
import reflection.DeclarationContainer
import reflection.FunctionImpl
import reflection.MutableProperty0
import reflection.MutableProperty1
import reflection.MutableProperty2
import reflection.Property0
import reflection.Property1
import reflection.Property2
import retry.RetryAction
import scroll.BringRequest
import scroll.ScrollingScope
import se.norsazo.player.analytics.Helix
import snapping.AnimationContinuation
import snapping.AnimationResult
import snapping.ApproachAnimation
import snapping.DeltaCallback
import snapping.SnapAnimations
import storage.FileAccess
import suspension.CancellableWaiter
import sync.Lockable
import taskresults.TaskResults
import tasks.PendingTask
import tasks.TaskCompleteListener
import tasks.TaskContinuation
import threading.WorkerThreadFactory
import tracking.Tracker
import trackingstate.TrackingState
import upstream.LoadErrorInfo
import upstream.LoadRunner
import upstream.Loadable
import upstream.LoaderCallback
import upstream.ParsingLoadable
import upstream.UriUtils
import vectors.GrowableArray

/**
 * One object standing in for many small callbacks: [kind] selects the behaviour and [target] holds the state it works on.
 */
class TypedDispatcher(val kind: Int, var target: Any?) : TaskContinuation, SourceOpener, ApproachAnimation, ClassDataFinder, ViewCommand, InsetsListener, ExchangeFinder, NeighborProvider, Helix, InstanceProvider, DescriptorVisitor, LoaderCallback, SegmentIndex, Lockable, TaskCompleteListener {
    /**
     * Kind 11: the target is a File with this fixed name inside the store's rootDir, which is cast
     * to File; readCachedSettings reads it.
     */
    constructor(fileStore: FileStore) : this(11, File(fileStore.rootDir as File, "com.crashlytics.settings.json"))
    /**
     * Kind 7: the pool has no core threads, no upper limit and a SynchronousQueue, so each task
     * goes straight to an idle thread or a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(7, ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory))
    /**
     * Kind 17: visitFunction and visitProperty use this container as the owner of every object
     * they build.
     */
    constructor(container: DeclarationContainer) : this(17, container)

    /**
     * Kind 5 leaves target null, so any method that casts it to a non-null type fails. Kinds 14
     * and 27 get a main-looper handler and a SparseArray. Every other kind gets a GrowableArray
     * with 16 empty BringRequest slots, which resumeAndRemoveAll and cancelAndRemoveAll expect.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            5 -> null
            14 -> HandlerFactory.create(Looper.getMainLooper())
            27 -> SparseArray<Any?>()
            else -> GrowableArray(arrayOfNulls<BringRequest>(16))
        }
    )

    /**
     * Follows the same session-to-TrackingState path as the tracker property, returning null when
     * no tracker is set and otherwise delegating to that tracker's clientId.
     */
    override fun clientId(): String? {
        val tracker = ((target as PlaybackSession).state as TrackingState).tracker
        if (tracker != null) {
            return tracker.clientId()
        }
        return null
    }

    /**
     * Kind 29 keeps the database itself as the target.
     */
    constructor(workDatabase: WorkDatabase) : this(29, workDatabase)

    /**
     * visitConstructor, visitPropertyGetter and visitPropertySetter all route here, so
     * constructors and accessors also become FunctionImpl objects tied to the target container.
     */
    override fun visitFunction(descriptor: FunctionDescriptor, data: Any?): Any? = FunctionImpl(target as DeclarationContainer, descriptor)

    /**
     * Returns the class descriptors of the node's direct supertypes, each mapped through the
     * target PlatformClassMapper. A mapped class replaces the original, an unmapped one is kept as
     * is, and a null or non-class classifier adds nothing.
     */
    override fun getNeighbors(node: Any?): Iterable<*> {
        val supertypes = (node as ClassDescriptor).getTypeConstructor().getSupertypes()
        val list = ArrayList<ClassDescriptor>()
        for (supertype in supertypes) {
            val classifier = supertype.getConstructor().getDeclarationDescriptor()
            var mapped: ClassDescriptor? = null
            // The mapping and the fallback both use the classifier's original descriptor, not the
            // one taken from the supertype.
            val original = classifier?.getOriginal()
            val classDescriptor = original as? ClassDescriptor
            if (classDescriptor != null) {
                mapped = (target as PlatformClassMapper).mapClass(classDescriptor)
                // When the mapper has no counterpart, the original class descriptor stands in for
                // it, so every class supertype yields exactly one entry.
                if (mapped == null) {
                    mapped = classDescriptor
                }
            }
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }

    /**
     * Kind 9 treats the target as a SheetDialog; any other kind treats it as a CoordinatorLayout.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        when (this.kind) {
            9 -> {
                val dialog = this.target as SheetDialog
                // Removing the previous callback from behavior.W before adding a new one keeps at
                // most one such callback per dialog; otherwise each insets pass would add another.
                val oldCallback = dialog.edgeToEdgeCallback
                if (oldCallback != null) {
                    dialog.behavior.W.remove(oldCallback)
                }
                // The new callback is built from the dialog's container and the latest insets,
                // stored on the dialog, and given the dialog's window before it is registered.
                val callback = EdgeToEdgeCallback(dialog.container, insets)
                dialog.edgeToEdgeCallback = callback
                callback.setWindow(dialog.window)
                val behavior: BottomSheetBehavior<*> = dialog.behavior
                val current = dialog.edgeToEdgeCallback
                val list = behavior.W
                // The contains check stops a second registration of the same callback object.
                if (!list.contains(current)) {
                    list.add(current)
                }
                // The insets go back unchanged; this branch only reacts to them and does not
                // consume them.
                return insets
            }
            else -> {
                val layout = this.target as CoordinatorLayout
                // Equal insets return at once, with no field writes and no relayout.
                if (layout.E != insets) {
                    layout.E = insets
                    val top = insets.topInset()
                    var index = 0
                    // Any top inset above zero sets F and lets the layout draw. For example, a top
                    // inset of 24 gives setWillNotDraw(false). A top inset of 0 with a null
                    // background gives setWillNotDraw(true).
                    val drawsBackground = top > 0
                    layout.F = drawsBackground
                    layout.setWillNotDraw(drawsBackground.not() && layout.background == null)
                    val impl: InsetsImpl = insets.impl
                    if (!impl.isConsumed()) {
                        val childCount = layout.childCount
                        while (index < childCount) {
                            val child: View = layout.getChildAt(index)
                            val viewMap: WeakHashMap<*, *> = ViewSupport.viewMap
                            if (child.fitsSystemWindows && ((child.layoutParams as BehaviorLayoutParams).behavior != null) && impl.isConsumed()) break
                            index++
                        }
                    }
                    // The relayout is requested only when the stored insets changed.
                    layout.requestLayout()
                }
                return insets
            }
        }
    }

    /**
     * Resumes every queued request's continuation with success in index order, then clears the
     * array. For size 3, indexes 0, 1 and 2 resume. For size 0, the range 0..-1 makes the first
     * index exceed the last, so nothing resumes but the clear still runs.
     */
    fun resumeAndRemoveAll() {
        val requests = this.target as GrowableArray
        val range = 0 until requests.size
        var index = range.first
        val last = range.last
        if (index <= last) {
            while (true) {
                (requests.content[index] as BringRequest).continuation.resumeWith(Result.success(Unit))
                if (index == last) {
                    break
                }
                index++
            }
        }
        requests.clear()
    }

    /**
     * Copies all continuations into a fixed array before cancelling any, so the cancel loop does
     * not depend on requests staying unchanged while continuations are cancelled.
     */
    fun cancelAndRemoveAll(cause: CancellationException) {
        val requests = this.target as GrowableArray
        val count = requests.size
        val waiters = arrayOfNulls<CancellableWaiter>(count)
        for (i in 0 until count) {
            waiters[i] = (requests.content[i] as BringRequest).continuation
        }
        for (i in 0 until count) {
            waiters[i]!!.cancel(cause)
        }
        // After every waiter is cancelled, requests must be empty; any entry left over raises an
        // illegal-state error.
        if (requests.size == 0) {
            return
        }
        Preconditions.throwIllegalState("uncancelled requests present")
    }

    /**
     * Logs the error first, then posts an AudioEventTask on the renderer's event handler; with no
     * handler, the error is only logged.
     */
    fun onAudioSinkError(error: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val dispatcher = (target as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(AudioEventTask(dispatcher, error, 1))
        }
    }

    override fun visitReceiverParameter(descriptor: ReceiverParameterImpl, data: Any?): Any? = null

    // Sends the children loaded for the given media id back through the messenger.
    @Throws(RemoteException::class)
    fun onLoadChildren(bundle: Bundle?, mediaId: String?, list: List<*>?) {
        val data = Bundle()
        data.putString("data_media_item_id", mediaId)
        data.putBundle("data_options", bundle)
        data.putBundle("data_notify_children_changed_options", null)
        // With a null list the item-list key is absent from the bundle. Otherwise each entry is
        // copied through ParcelCopier using MediaItem.CREATOR, in list order.
        if (list != null) {
            val creator = MediaItem.CREATOR
            val items: ArrayList<MediaItem>?

            if (list == null) {
                items = null
            }
            else {
                items = ArrayList()

                for (index in 0 until list.size) {
                    items.add(ParcelCopier.copy(list[index] as Parcelable?, creator))
                }
            }
            data.putParcelableArrayList(
                "data_media_item_list",
                items)
        }

        // Message.obtain takes a message from the platform pool; the send through the target
        // Messenger may throw RemoteException, which this method declares.
        val message = Message.obtain()
        message.what = 3
        message.arg1 = 2
        message.data = data

        (this.target as Messenger).send(message)
    }

    /**
     * Returns the target file parsed as JSON, or null when the file is missing or any exception
     * occurs while reading or parsing.
     */
    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are Log.DEBUG and Log.VERBOSE, so each message is written only when that
        // level is enabled for the tag.
        val loggable = Log.isLoggable("FirebaseCrashlytics", 3)
        var stream: FileInputStream? = null
        if (loggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        try {
            val file = this.target as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            return JSONObject(CommonUtils.streamToString(stream))
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // The finally block runs on every return path, including the early return where stream
            // is still null.
            CommonUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
    }

    // A single segment that spans the whole period.
    override fun segmentCount(periodDurationUs: Long): Long = 1
    /**
     * Together with the other segment methods, this describes one segment numbered 0 that starts
     * at time 0 and lasts the whole period. Any time maps to segment 0, and a 10,000,000 µs period
     * gives segment 0 spanning 0 to 10,000,000 µs.
     */
    override fun availableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 1
    override fun visitPackageFragment(descriptor: PackageFragmentImpl, data: Any?): Any? = null
    override fun visitClass(descriptor: ClassDescriptorBase, data: Any?): Any? = null
    /**
     * Counts the dispatch and extension receivers (0 to 2) and picks the class from that count and
     * from isVar. For example, a var with only a dispatch receiver becomes MutableProperty1, and a
     * val with both receivers becomes Property2.
     */
    override fun visitProperty(descriptor: PropertyImpl, data: Any?): Any? {
        val receiverCount = (if (descriptor.dispatchReceiverParameter != null) 1 else 0) + (if (descriptor.extensionReceiverParameter != null) 1 else 0)
        val isVar = descriptor.isVar

        val container = this.target as DeclarationContainer
        if ((isVar)) {
            if (receiverCount == 0) return (MutableProperty0(container, descriptor))
            if (receiverCount == 1) return (MutableProperty1(container, descriptor))
            if (receiverCount == 2) return (MutableProperty2(container, descriptor))
        }
        else {
            if (receiverCount == 0) return (Property0(container, descriptor))
            if (receiverCount == 1) return (Property1(container, descriptor))
            if (receiverCount == 2) return (Property2(container, descriptor))
        }
        throw (ReflectionError("Unsupported property: $descriptor"))
    }
    /**
     * Always reports true.
     */
    override fun isExplicit(): Boolean = true

    /**
     * Reads the tracker through the same casts as clientId, so it is null whenever clientId
     * returns null.
     */
    override val tracker: Tracker?
        get() = ((target as PlaybackSession).state as TrackingState).tracker

    /**
     * Null settings log a warning and complete at once without sending anything. Otherwise reports
     * are prepared first, then sent on the controller's worker executor, and reportsHandled is
     * completed before the finished task is returned.
     */
    override fun then(result: Any?): PendingTask {
        if ((result as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return TaskResults.completed(null)
        }
        val task = this.target as SendReportsTask
        CrashController.prepareReports(task.controller as CrashController)
        val controller = task.controller as CrashController
        controller.reportSender.send(null, controller.worker.executor)
        controller.reportsHandled.complete(null)
        return TaskResults.completed(null)
    }

    /**
     * Passes the finished task to CastApi.reportResult under the "launchApplication" label, using
     * the target client's api.
     */
    override fun onComplete(task: PendingTask) {
        CastApi.reportResult((target as CastClient).api as CastApi, "launchApplication", task)
    }
    /**
     * Every segment number gets the same SegmentUri, which is the target itself.
     */
    override fun segmentUri(segmentNumber: Long): SegmentUri = target as SegmentUri

    override fun visitValueParameter(descriptor: ValueParameterImpl, data: Any?): Any? = null
    override fun visitModule(descriptor: ModuleImpl, data: Any?): Any? = null
    override fun visitPackageView(descriptor: PackageViewImpl, data: Any?): Any? = null
    /**
     * Delegates to the target ReentrantLock, so it must be called by the thread that holds the
     * lock from an earlier lock call; otherwise ReentrantLock throws IllegalMonitorStateException.
     */
    override fun unlock(): Unit = (target as ReentrantLock).unlock()

    override fun visitTypeParameter(descriptor: TypeParameterImpl, data: Any?): Any? = null
    override fun visitPropertySetter(descriptor: PropertySetterImpl, data: Any?): Any? = visitFunction(descriptor, data)
    override fun visitTypeAlias(descriptor: TypeAliasImpl, data: Any?): Any? = null
    /**
     * The single segment is numbered 0.
     */
    override fun firstSegmentNumber(): Long = 0

    override fun visitConstructor(descriptor: ConstructorImpl, data: Any?): Any? = visitFunction(descriptor, data)
    override fun segmentTimeUs(segmentNumber: Long): Long = 0
    override fun segmentNumber(timeUs: Long, periodDurationUs: Long): Long = 0
    /**
     * The one segment's duration is the whole period duration passed in.
     */
    override fun segmentDurationUs(segmentNumber: Long, periodDurationUs: Long): Long = periodDurationUs
    override fun firstAvailableSegmentNumber(periodDurationUs: Long, nowUnixTimeUs: Long): Long = 0

    /**
     * Builds a new SchemaManager on each call from the factory's context, the current
     * SCHEMA_VERSION and a fixed database name.
     */
    override fun get(): Any {
        val context = (target as InstanceFactory).instance as Context
        val schemaVersion: Int = SchemaManager.SCHEMA_VERSION
        return SchemaManager(schemaVersion, context, "com.google.android.datatransport.events")
    }

    override fun perform(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (target as PagerAccessibilityProvider).viewPager as ViewPager2
        if (pager.I) {
            pager.b(nextItem, true)
        }
        return true
    }

    /**
     * Starts a decay from value 0 at the given velocity, using the target DecaySpec. If the call
     * suspends, the COROUTINE_SUSPENDED marker is passed up so the caller suspends too; any other
     * result is an AnimationResult.
     */
    override fun approach(scope: ScrollingScope, offset: Float, velocity: Float, onDelta: DeltaCallback, continuation: AnimationContinuation): Any? {
        val result = SnapAnimations.animateDecay(scope, offset, AnimationStates.create(0.0f, velocity, 28), target as DecaySpec, onDelta, continuation)
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return result as AnimationResult
    }

    /**
     * Refuses a closed snapshot, then opens the entry's clean file at index 1. A SnapshotCloser
     * for this cache snapshot is passed to the FileSource along with the path and file system.
     */
    override fun open(fileSystem: FileAccess): Any {
        val cacheSnapshot = this.target as CacheSnapshot
        val entrySnapshot = cacheSnapshot.snapshot as EntrySnapshot
        if (entrySnapshot.closed) {
            throw IllegalStateException("snapshot is closed")
        }
        val path = entrySnapshot.entry.cleanFiles[1] as FilePath
        val closer = SnapshotCloser(cacheSnapshot)
        return FileSource(path, fileSystem, closer)
    }

    /**
     * Pairs with unlock; each call adds one hold on the target ReentrantLock for the calling
     * thread.
     */
    override fun lock(): Unit = (target as ReentrantLock).lock()

    /**
     * Only the load duration is forwarded to the source; elapsedRealtimeMs and released are
     * ignored.
     */
    override fun onLoadCanceled(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, released: Boolean) {
        val parsing = loadable as ParsingLoadable
        (target as DashSource).onManifestLoadCanceled(parsing, loadDurationMs)
    }

    /**
     * Reports the finished load and compares the new manifest with the current one. Stale or
     * out-of-sync dynamic manifests are rejected with a delayed reload. Otherwise the new manifest
     * is adopted, and the clock offset is resolved or processing starts.
     */
    override fun onLoadCompleted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long) {
        val parsing = loadable as ParsingLoadable
        val source = this.target as DashSource
        val idSource = LoadEventInfo.ID_SOURCE
        val loadTaskId = parsing.loadTaskId
        val uri = parsing.dataSource.lastOpenedUri
        val eventInfo = LoadEventInfo(loadDurationMs)
        // The load task is marked concluded before the completion event is sent.
        source.loadErrorPolicy.onLoadTaskConcluded(loadTaskId)
        source.manifestEvents.loadCompleted(eventInfo, parsing.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L)
        val newManifest = parsing.result as DashManifest
        val oldManifest = source.manifest
        val oldPeriodCount =
            if ((oldManifest == null)) {
                0
            }
            else {
                val periods = oldManifest.periods
                periods.size
            }
        // Counts old periods dropped from the front: those that start before the new manifest's
        // first period. For example, old starts 0, 10000 and 20000 ms against a new first start of
        // 10000 give removedPeriods 1. Counting stops at the first old period that does not start
        // earlier.
        val newFirstStartMs = newManifest.getPeriod(0).startMs
        var removedPeriods = 0
        while ((removedPeriods < oldPeriodCount) && (source.manifest.getPeriod(removedPeriods).startMs < newFirstStartMs)) {
            removedPeriods += 1
        }
        if (newManifest.dynamic) {
            // The old periods left after the drop must not outnumber the new periods. For example,
            // 3 old periods minus 1 removed leaves 2, which against a new manifest with 1 period
            // takes the out-of-sync branch.
            if (
                (oldPeriodCount - removedPeriods)
                    <= (
                        run {
                                val periods = newManifest.periods
                                periods.size
                            }
                        )
            ) {
                val expiredPublishTimeUs = source.expiredPublishTimeUs
                // The publish time is converted from ms to µs by multiplying by 1000. The manifest
                // is accepted when no expired publish time is recorded (the sentinel value) or
                // when it is newer than that time, and acceptance resets the stale attempt count.
                if ((expiredPublishTimeUs == -9223372036854775807L) || ((newManifest.publishTimeMs * 1000) > expiredPublishTimeUs)) {
                    source.staleReloadAttempt = 0
                }
                else {
                    MediaLog.warn("DashMediaSource", ((("Loaded stale dynamic manifest: " + newManifest.publishTimeMs) + ", ") + source.expiredPublishTimeUs))
                    // Each rejected manifest adds one attempt. Past the policy's minimum retry
                    // count, fatalError is set. Otherwise a refresh is posted after
                    // min((attempt-1)*1000, 5000) ms, so attempt 1 reloads at once, attempt 3
                    // after 2000 ms, and attempt 7 after 5000 ms.
                    source.staleReloadAttempt += 1
                    if ((source.staleReloadAttempt > source.loadErrorPolicy.getMinimumLoadableRetryCount(parsing.type))) {
                        source.fatalError = K_2()
                    }
                    else {
                        val delay = Math.min((source.staleReloadAttempt - 1) * 1000, 5000).toLong()
                        source.handler.postDelayed(source.refreshRunnable, delay)
                    }
                    return
                }
            }
            else {
                MediaLog.warn("DashMediaSource", "Loaded out of sync manifest")
                // Uses the same attempt counter and delay rule as the stale case, so both kinds of
                // rejection count toward the same limit.
                source.staleReloadAttempt += 1
                if ((source.staleReloadAttempt > source.loadErrorPolicy.getMinimumLoadableRetryCount(parsing.type))) {
                    source.fatalError = K_2()
                }
                else {
                    val delay = Math.min((source.staleReloadAttempt - 1) * 1000, 5000).toLong()
                    source.handler.postDelayed(source.refreshRunnable, delay)
                }
                return
            }
        }
        source.manifest = newManifest
        val loadPending = source.loadPending
        // loadPending stays true only if it was already true and the new manifest is dynamic.
        source.loadPending = loadPending and newManifest.dynamic
        // The start time is derived from the end time minus the duration. For example, elapsed
        // 50,000 ms with a duration of 300 ms gives a start of 49,700 and an end of 50,000.
        source.loadStartTimestampMs = elapsedRealtimeMs - loadDurationMs
        source.loadEndTimestampMs = elapsedRealtimeMs
        // firstPeriodId moves forward by the number of periods dropped from the front.
        source.firstPeriodId = source.firstPeriodId + removedPeriods
        synchronized(source.uriLock) {
            // manifestUri is replaced only when this load used the current manifest URI, compared
            // directly or, when a transformer is set, after normalizing. It becomes the manifest's
            // own location, or else the normalized last-opened URI, and the lock keeps this
            // check-and-set together.
            if ((parsing.dataSpec.uri == source.manifestUri) || (((source.uriTransformer != null) && (UriUtils.normalize(parsing.dataSpec.uri) == source.manifestUri)))) {
                source.manifestUri = source.manifest.location ?: UriUtils.normalize(parsing.dataSource.lastOpenedUri)
            }
        }
        // Static manifests, or dynamic ones whose clock offset is already known, go straight to
        // processing; only a dynamic manifest with an unset offset needs UTC timing first.
        if (source.manifest.dynamic && (source.elapsedRealtimeOffsetMs == -9223372036854775807L)) {
            val timing = source.manifest.utcTiming
            // With no UtcTiming element, the offset comes from NTP instead.
            if (timing == null) {
                source.loadNtpTimeOffset()
                return
            }
            when (timing.schemeIdUri as String?) {
                "urn:mpeg:dash:utc:direct:2014", "urn:mpeg:dash:utc:direct:2012" ->
                    try {
                        // The offset is the parsed server time minus the local load-end time. For
                        // example, a value parsing to 1,000,000 ms with a load end of 400 ms gives
                        // 999,600. A parse failure goes to onUtcTimingError, and processing does
                        // not start.
                        source.elapsedRealtimeOffsetMs = (MediaUtil.parseXsDateTime((timing.value as String?)) - source.loadEndTimestampMs)
                        source.processManifest(true)
                    }
                    catch (e: MediaParseException) {
                        source.onUtcTimingError(e)
                    }
                "urn:mpeg:dash:utc:http-iso:2014", "urn:mpeg:dash:utc:http-iso:2012" ->
                    source.resolveUtcTimingHttp(timing, Iso8601Parser())
                "urn:mpeg:dash:utc:http-xsdate:2014", "urn:mpeg:dash:utc:http-xsdate:2012" ->
                    source.resolveUtcTimingHttp(timing, XsDateTimeParser())
                "urn:mpeg:dash:utc:ntp:2014", "urn:mpeg:dash:utc:ntp:2012" ->
                    source.loadNtpTimeOffset()
                else -> {
                    // Any other scheme ends in onUtcTimingError with an IOException.
                    source.onUtcTimingError(IOException("Unsupported UTC timing scheme"))
                    return
                }
            }
        }
        else {
            source.processManifest(true)
        }
    }

    /**
     * The policy's delay picks the action: the sentinel value means DONT_RETRY_FATAL, and any
     * other value retries after that many ms. The event marks the error final only when no retry
     * follows, and only then is the load task concluded.
     */
    override fun onLoadError(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): RetryAction {
        val parsing = loadable as ParsingLoadable
        val source = this.target as DashSource
        val idSource = LoadEventInfo.ID_SOURCE
        val loadTaskId = parsing.loadTaskId
        val uri = parsing.dataSource.lastOpenedUri
        val eventInfo = LoadEventInfo(loadDurationMs)
        val errorInfo = LoadErrorInfo(eventInfo, error, errorCount)
        val policy = source.loadErrorPolicy
        val retryDelayMs = policy.getRetryDelayMsFor(errorInfo)
        val action: RetryAction
        if (retryDelayMs == -9223372036854775807L) {
            action = LoadRunner.DONT_RETRY_FATAL
        } else {
            action = RetryAction(0, retryDelayMs)
        }
        val isRetry = action.isRetry()
        source.manifestEvents.loadError(eventInfo, parsing.type, error, !isRetry)
        if (!isRetry) {
            policy.onLoadTaskConcluded(parsing.loadTaskId)
        }
        return action
    }

    override fun onLoadStarted(loadable: Loadable, elapsedRealtimeMs: Long, loadDurationMs: Long, retryCount: Int) {
        val parsing = loadable as ParsingLoadable
        val source = this.target as DashSource
        val eventInfo: LoadEventInfo
        // The first attempt builds its event info from the data spec; retries build it from the
        // load duration so far.
        if ((retryCount == 0)) {
            val idSource = LoadEventInfo.ID_SOURCE
            val loadTaskId = parsing.loadTaskId
            val dataSpec = parsing.dataSpec
            eventInfo = LoadEventInfo(dataSpec)
        }
        else {
            val idSource = LoadEventInfo.ID_SOURCE
            val loadTaskId = parsing.loadTaskId
            val uri = parsing.dataSource.lastOpenedUri
            eventInfo = LoadEventInfo(loadDurationMs)
        }
        val type = parsing.type
        source.manifestEvents.loadStarted(eventInfo, type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, retryCount)
    }
    override fun visitPropertyGetter(descriptor: PropertyGetterImpl, data: Any?): Any? = visitFunction(descriptor, data)
    /**
     * Searches the fragments of the class's package in order and returns the first non-null result
     * from a DeserializedPackageFragment. Other fragment types are skipped, and null means no
     * fragment knew the class.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        for (fragment in PackageFragments.packageFragments(this.target as PackageFragmentProvider, classId.packageFqName)) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }
    /**
     * The sentinel value is returned for every period duration and current time.
     */
    override fun nextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long = -9223372036854775807L
    /**
     * Tries plans from the target planner until one succeeds, the call is canceled, or no plans
     * remain.
     */
    override fun find(): RealConnection {
        var firstException: IOException? = null
        while (true) {
            val planner = target as DefaultRoutePlanner
            // Cancellation is checked at the start of every pass, including passes that follow a
            // deferred next plan.
            if (planner.call.isCanceled()) {
                throw IOException("Canceled")
            }
            try {
                val plan = planner.plan()
                if (!plan.isReady()) {
                    // The TLS step and what follows runs only when the TCP step gave neither a
                    // next plan nor an error.
                    var result = plan.connectTcp()
                    if (result.nextPlan == null && result.throwable == null) {
                        result = plan.connectTlsEtc()
                    }
                    val nextPlan = result.nextPlan
                    val failure = result.throwable
                    if (failure != null) {
                        // Throwing the failure lets the catch below record it when it is an
                        // IOException; any other throwable leaves find at once.
                        throw failure
                    }
                    if (nextPlan != null) {
                        // The next plan goes to the front of deferredPlans, and the loop starts
                        // over without recording an error.
                        planner.deferredPlans.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.handleSuccess()
            } catch (e: IOException) {
                // The first error is kept and later ones are attached to it as suppressed. For
                // example, three failing plans throw the first error with two suppressed, once
                // hasNext(null) reports nothing left.
                if (firstException == null) {
                    firstException = e
                } else {
                    firstException.addSuppressed(e)
                }
                if (!planner.hasNext(null)) {
                    throw firstException
                }
            }
        }
    }

    /**
     * Returns the same planner object that find uses.
     */
    override fun routePlanner(): RoutePlanner = target as DefaultRoutePlanner
}
