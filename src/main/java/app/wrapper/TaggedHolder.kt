package app.wrapper

import accessibility.NodeInfoWrapper
import accessibility.NodeProviderBridge
import activityresult.ActivityResultData
import activityresult.ResultCallback
import app.metadata.MetadataVersion
import app.ui3.MiscUtils
import app.ui3.MoonIcon
import backend.ContextBinding
import backend.ContextSource
import cache.TaggedEntry
import core.Callback
import delegate.WindowDelegate
import disk.CacheEditor
import flow.AtomicState
import flow.StateFlows
import id.IdRegistry
import image.ImageTarget
import inject.InstanceProvider
import keyboard.KeyboardController
import loader.AssetFetcherSource
import loader.AssetLoader
import loader.KindedValue
import loader.Loader
import loader.LoaderFactory
import loader.LocalUriLoader
import loader.MultiLoaderFactory
import loader.UriFetcherSource
import lru.EntryRecord
import lru.EntryStore
import menu.MenuModel
import menu.MenuPresenterCallback
import naming.ClassIdentifier
import painter.ImagePainter
import painter.LoadingState
import profile.InstallDiagnostics
import runtime.RuntimeErrors
import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener
import text.CharReplacer
import viewcompat.ContentInfoSource
import viewcompat.InsetsControllerApi20
import viewcompat.InsetsControllerApi30
import viewcompat.UnitConverter
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import androidx.profileinstaller.ProfileInstallReceiver
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import org.w3c.dom.Node

/** Multi-purpose holder; [kind] selects which of its roles applies to [value]. */
open class TaggedHolder(
    val kind: Int, var value: Any?
) : InstallDiagnostics, ResultCallback, ImageTarget, ContentInfoSource, InstanceProvider, Callback,
    SuccessListener, FailureListener, CancelListener, LoaderFactory, AssetFetcherSource,
    UriFetcherSource, MenuPresenterCallback {

    /**
     * Wraps the app's SharedPreferences as kind 11 and keeps a marker file in noBackupFilesDir,
     * which Android leaves out of backups. If the marker is missing while preferences still hold
     * entries, the data came from a restore, so the preferences are cleared.
     */
    constructor(context: Context): this(11, context.getSharedPreferences(
        "com.google.android.gms.appid", Context.MODE_PRIVATE)) {
        run {
            val sharedPreferences = value as SharedPreferences
            val directory: File = context.noBackupFilesDir
            val initialFile = File(directory, "com.google.android.gms.appid-no-backup")
            // The marker is absent only on first run or after a restore, so this check is skipped
            // on every other launch.
            if (!initialFile.exists()) {
                try {
                    // createNewFile returns false if the file appeared in the meantime, and then
                    // nothing is cleared. The emptiness check runs under this holder's lock, the
                    // same lock that guards the clear below.
                    if (initialFile.createNewFile() && !synchronized(this) {
                            sharedPreferences.all.isEmpty()
                        }) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        // commit writes synchronously, so the cleared state is on disk before the
                        // constructor returns.
                        synchronized(this) { sharedPreferences.edit().clear().commit() }
                    }
                } catch (e: IOException) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        Log.d(
                            "FirebaseMessaging", "Error creating file in no backup dir: " + e.message
                        )
                    }
                }
            }
        }
    }

    /**
     * The Byte parameter only keeps this overload apart from the primary constructor. It fills in
     * a default value per kind: 8 gets a Bundle, 15 a NodeProviderBridge built on this holder, 21
     * a one-count latch, 22 a Region, 23 an ArrayDeque and 28 an IdRegistry. Kind 5 stays null,
     * and every other kind gets the h_2 object.
     */
    constructor(kind: Int, ignored: Byte) : this(kind, null) {
        when (kind) {
            // kind 5 holds no value
            5 -> {}
            8 -> value = Bundle()
            15 -> value = NodeProviderBridge(this)
            21 -> value = CountDownLatch(1)
            22 -> value = Region()
            23 -> value = ArrayDeque<Any>()
            28 -> value = IdRegistry()
            else -> {
                value = androidx.lifecycle.h_2(1).apply {
                    // When s is false, a set t triggers RuntimeErrors.raise with the "entered
                    // twice" message before b() runs. t is then set, so a second pass through here
                    // is the one that reports.
                    if (!s) {
                        if (t) {
                            RuntimeErrors.raise(
                                "ManagedValuesStore tried to enter composition twice."
                                        + " Did you attempt to install the same store multiple"
                                        + " times or into two compositions?"
                            )
                        }
                        b()
                        t = true
                    }
                }
            }
        }
    }

    /**
     * Chooses the insets controller by SDK level, all built on one KeyboardController for the
     * view. 35 and up gets UnitConverter, 30 to 34 gets InsetsControllerApi30, and lower levels
     * get InsetsControllerApi20. For example, SDK 33 gets InsetsControllerApi30.
     */
    constructor(window: Window, view: View) : this(13, null) {
        val keyboardController = KeyboardController(view)
        val sdkInt = Build.VERSION.SDK_INT
        value = if (sdkInt >= 35) {
            UnitConverter(window, keyboardController)
        } else if (sdkInt >= 30) {
            InsetsControllerApi30(window, keyboardController)
        } else {
            InsetsControllerApi20(window, keyboardController)
        }
    }

    /**
     * Kind 12 is the one that getClip2, getSource2, getFlags2, getContentInfo and toString expect.
     */
    constructor(info: ContentInfo) : this(12, info)

    /**
     * Kind 25 holds the state that incrementTables reads: one zero-filled counter per table. A
     * size of 0 gives an empty array, so increments change nothing.
     */
    constructor(size: Int) : this(25, StateFlows.create(IntArray(size)))

    /**
     * Copies compat.r into a new Bundle before handing it to u_2.q, so the compat object's own
     * bundle is not the one passed on.
     */
    constructor(compat: MediaMetadataCompat) : this(8, Bundle(compat.r)) {
        android.support.v4.media.session.u_2.q(value as Bundle)
    }

    /**
     * A key registered in MediaMetadataCompat.u is accepted only if its registered code is 1. A
     * key mapped to any other code throws, and unregistered keys are always accepted. A null value
     * is stored as a null CharSequence.
     */
    fun putString(key: String, value: String?) {
        if (MediaMetadataCompat.u.containsKey(key) && (MediaMetadataCompat.u
                .get(key) as Int) != 1) {
            throw IllegalArgumentException("The $key key cannot be used to put a String")
        }
        this.value.let { return (it as Bundle).putCharSequence(key, value) }
    }

    constructor(node: Node): this(3, node)

    companion object {
        // Hierarchical is always passed as false, so only the row count, column count and
        // selection mode vary.
        @JvmStatic
        fun collectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedHolder {
            return TaggedHolder(
                14,
                AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode)
            )
        }
    }

    override fun onMenuClosed(menu: MenuModel, allMenus: Boolean) {
        (value as WindowDelegate)._addAllChildren(menu)
    }

    /**
     * This, countDownLatchDone and onFailure all count down the same latch. With the count of 1
     * set for kind 21, the first success, failure or cancel releases the waiters, and later calls
     * have no further effect.
     */
    override fun countDownLatch(obj: Any?) {
        (value as CountDownLatch).countDown()
    }

    override fun getClip2(): ClipData {
        return (value as ContentInfo).clip
    }

    override fun getSource2(): Int {
        return (value as ContentInfo).source
    }

    /**
     * For kind 17 the value is a nested holder whose own value provides the context, and that
     * context is wrapped in a ContextBinding. All other kinds return the context unwrapped.
     */
    override fun getContext(): Any? {
        return when (kind) {
            17 -> {
                val context = ((value as TaggedHolder).value as ContextSource).context
                ContextBinding(context)
            }
            else -> (value as ContextSource).context
        }
    }

    override fun setIcon(icon: Drawable?) {
        val painter = value as ImagePainter
        // A null icon still updates the state, as a LoadingState with a null placeholder.
        val placeholder = if (icon != null) painter.toPainter(icon) else null
        painter.updateState(LoadingState(placeholder))
    }

    override fun getFlags2(): Int {
        return (value as ContentInfo).flags
    }

    /**
     * Codes without a name here, such as 9, log an empty string. Only codes 6, 7 and 8 log as
     * errors with the error attached, and every code is still forwarded to the receiver.
     */
    override fun onInstallResult(resultCode: Int, error: Serializable?) {
        val resultName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8) {
            Log.e("ProfileInstaller", resultName, error as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultName)
        }
        (value as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun onActivityResult(result: Any?) {
        result as ActivityResultData
        (value as androidx.fragment.app.T_2).let {
            // pollLast takes the most recently added request record, so records are matched
            // last-in, first-out.
            val requestRecord = it.G.pollLast() as androidx.fragment.app.M_2?
            if (requestRecord == null) {
                Log.w("FragmentManager", "No Activities were started for result for $this")
            } else {
                val requestCode = requestRecord.r
                // If no fragment is found for the request code, only a warning is logged and the
                // result is dropped.
                it.c.r(requestCode)
                    ?.t(requestRecord.s, result.resultCode, result.data)
                    ?: Log.w("FragmentManager", "Activity result delivered for unknown Fragment $requestCode")
            }
        }
    }

    override fun countDownLatchDone() {
        (value as CountDownLatch).countDown()
    }

    override fun openAsset(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k(manager, path, 0)
    }

    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }

    override fun openUri(uri: Uri): com.bumptech.glide.load.data.e_2 {
        // Only valid for holders whose value is a ContentResolver, because the cast fails
        // otherwise.
        return com.bumptech.glide.load.data.a_2(value as ContentResolver, uri, 0)
    }

    open fun onSessionEvent(event: Int, mr: NodeInfoWrapper?, mf: String?, extras: Bundle?) {
    }

    /**
     * Completing the editor and reading the entry happen under the store's lock, so no other
     * thread using that lock can change the entry in between. A missing entry gives null;
     * otherwise it is wrapped as a kind 1 TaggedEntry.
     */
    fun acquireLock(): TaggedEntry? {
        val gate = value as CacheEditor
        val store = gate.cache as EntryStore
        return synchronized(store) {
            gate.complete(true)
            store.get((gate.entry as EntryRecord).key)
        }?.let { TaggedEntry(1, it) }
    }

    override fun onFailure(e: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * This default returns null, and subclasses override it to supply node info.
     */
    open fun createNodeInfo(virtualViewId: Int): NodeInfoWrapper? {
        return null
    }

    /**
     * Kind 26 loads from the held AssetManager, and any other kind gets a LocalUriLoader. Both are
     * given this holder as their fetcher source.
     */
    override fun createFactory(ev: MultiLoaderFactory): Loader {
        return when (kind) {
            26 -> {
                AssetLoader(0, value as AssetManager, this)
            }
            else -> LocalUriLoader(this)
        }
    }

    open fun findFocus(focus: Int): NodeInfoWrapper? {
        return null
    }

    override fun toString(): String {
        // Only kind 12 prints its ContentInfo. Other kinds fall back to the default Object text.
        return when (kind) {
            12 -> "ContentInfoCompat{${value as ContentInfo}}"
            else -> super.toString()
        }
    }

    fun findKotlinClass(classId: ClassIdentifier, metadataVersion: MetadataVersion): KindedValue? {
        // Nested classes are looked up by their binary name
        val className = CharReplacer.replace(classId.relativeName.unsafe.text, '.', '$')
        val packageName = classId.packageName
        val fullName = if (!packageName.unsafe.isRoot()) "$packageName.$className" else className
        // Returns null when the class cannot be loaded or MoonIcon.create yields null. A match is
        // wrapped as kind 11.
        val loadedClass = MiscUtils.tryLoadClass(value as ClassLoader, fullName)
        if (loadedClass != null) {
            val kotlinClass = MoonIcon.create(loadedClass)
            if (kotlinClass != null) {
                return KindedValue(11, kotlinClass)
            }
        }
        return null
    }

    override fun onMenuOpened(menu: MenuModel): Boolean {
        (value as WindowDelegate).window.callback?.onMenuOpened(108, menu)
        return true
    }

    /** Bumps the counter of every table whose index is in [tableIds]. */
    fun incrementTables(tableIds: Set<Int>) {
        // An empty set skips the copy and the compare-and-set entirely.
        if (tableIds.isNotEmpty()) {
            var current: IntArray
            // Copy-on-write loop: the array is never changed in place, and if another thread swaps
            // the array first, the copy is rebuilt from the new one. For example, [0, 2, 5] with
            // ids {1, 2} becomes [0, 3, 6]. Ids outside the array are ignored.
            do {
                val state = value as AtomicState
                current = state.value as IntArray
                val next = IntArray(current.size)
                for (index in current.indices) {
                    next[index] = if (tableIds.contains(index)) current[index] + 1 else current[index]
                }
            } while (!state.compareAndSet(current, next))
        }
    }

    fun dispatchResult(operation: Operation, result: OperationResult?, suppressedExceptions: ArrayList<Throwable>) {
        (value as OperationTracker).let {
            // A result for the pending operation builds a new snapshot from the pending request's
            // source set and the result's key. A pending operation with a null result falls
            // through to the current-operation check.
            if (operation === it.pendingOperation && result != null) {
                val sourceSet1 = it.pendingRequest.sourceSet
                val serviceMethodClassArgument = result.key()
                val action = it.resolveAction(sourceSet1, serviceMethodClassArgument)
                val snapshot1 = Snapshot(sourceSet1, serviceMethodClassArgument, action)
                snapshot1.include(result)
                // The snapshot was created just above, so this identity check compares against a
                // fresh object.
                if (it.currentSnapshot !== snapshot1) {
                    it.replace(
                        it,
                        snapshot1,
                        it.pendingOperation,
                        3,
                        it.pendingRequest,
                        suppressedExceptions
                    )
                    // Clearing these means a later result for the same operation no longer matches
                    // pendingOperation.
                    it.pendingRequest = null
                    it.pendingOperation = null
                    return
                }
            } else if (operation === it.currentOperation) {
                // A null result still finishes the current snapshot, passing along the suppressed
                // exceptions. Operations that are neither pending nor current are ignored.
                if (result != null) {
                    it.apply(it.currentSnapshot, result)
                }
                it.currentSnapshot.finish(suppressedExceptions)

            }
        }
    }

    /**
     * This default handles no transaction and returns false, leaving the handling to subclasses.
     */
    open fun onTransact(
        code: Int,
        flags: Int,
        extras: Bundle?
    ): Boolean {
        return false
    }
}
