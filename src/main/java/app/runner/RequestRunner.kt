/*
 * Runs one of several deferred UI or background tasks, chosen by kind, on whatever thread executes
 * it. The payload is cast to the type each kind expects: a search text field for 0, a Toolbar for
 * 1, a list of tag requests for 2, a wake lock for 3 and a ProcessHolder for any other value. A
 * payload of the wrong type makes run() throw. Private library fields and a method are reached
 * through the reflection helpers at the end.
 */
package app.runner

import android.content.Context
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import app.cookies.TagRequest
import java.io.IOException
import java.net.HttpURLConnection
import com.google.android.gms.stats.WakeLock as WakeLockHolder
import app.worker.ProcessHolder
import app.worker.Worker2
import se.norsazo.player.common.util.debug

class RequestRunner(kind:Int,pUuid: Any?) : Runnable {

    @JvmField
    var payload:Any? = null
    @JvmField
    val kind:Int

    // Without arguments the runner works through a request queue
    constructor() : this(2, null)

    /**
     * The primary constructor takes the payload as given, and the no-argument form leaves it null.
     */
    init {
        this.kind = kind
        payload = pUuid
    }

    override fun run() {
        when(kind) {
            0 -> {
                val searchView = payload as androidx.appcompat.widget.SearchView.SearchAutoComplete
                // The keyboard is shown only while the field's pending request flag is set, and
                // the flag is then cleared so the request is handled once.
                if (searchView.mHasPendingShowSoftInputRequest) {
                    val imm = searchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(searchView, 0)
                    searchView.mHasPendingShowSoftInputRequest = false
                }
            }
            1 -> {
                val toolbar = payload as Toolbar
                toolbar.showOverflowMenu()
            }
            2 -> {
                // With the no-argument constructor the payload must be set to this list before
                // run(), or the cast fails.
                val requestQueue = payload as ArrayList<TagRequest>
                debug("Request queue(${requestQueue.size}): STARTED");

                for (tagRequest in requestQueue) {
                    debug("Run request: ${tagRequest.name}")
                    // Requests with a null or empty URL are skipped without any callback.
                    tagRequest.url ?: continue
                    if (tagRequest.url!!.isEmpty()) continue

                    var urlConnection: HttpURLConnection? = null
                    try {
                        urlConnection = tagRequest.openConnection()
                        tagRequest.writeRequest()

                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes, goes to onFailure with the code and message.
                        if (urlConnection.responseCode == 200) {
                            tagRequest.onSuccess()
                        } else {
                            tagRequest.onFailure(urlConnection.responseCode, urlConnection.responseMessage)
                        }
                    } catch (ex: IOException) {
                        // An I/O error affects only this request; the loop moves on to the next
                        // one.
                        debug("Tag request failed with exception:\n$ex\nRequestID: ${tagRequest.requestId}")
                        tagRequest.callback?.onRequestFailed(tagRequest)
                    } finally {
                        // The connection is closed whether the request succeeded, failed or threw.
                        urlConnection?.disconnect()
                    }
                }
            }
            3 -> {
                val wl = payload as WakeLockHolder
                // Holding the wake lock's own internal monitor keeps this check and release from
                // interleaving with the library's acquire and release calls.
                synchronized(wl.lock) {

                    if (wl.isHeld()) {
                        Log.e("WakeLock", "${wl.tag} ** IS FORCE-RELEASED ON TIMEOUT **")

                        wl.forceRelease()
                        if (wl.isHeld()) {
                            // Setting the count to 1 means the single release() below runs against
                            // a count of one rather than whatever count remained.
                            wl.heldCount = 1
                            wl.release()
                        }
                    }
                }
            }
            else -> {
                // The worker runs under the holder's lock, and a null worker is skipped.
                synchronized((payload as ProcessHolder).lock) {
                    val w = (payload as ProcessHolder).worker
                    w?.execute()
                }
            }
        }
    }
}

// SearchAutoComplete's package-private flag and gms WakeLock's private lock, tag, held count and
// forced release (the library's own names), reached by reflection.
private fun declared(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

/**
 * The getter and setter each look up the field again on every access.
 */
private var androidx.appcompat.widget.SearchView.SearchAutoComplete.mHasPendingShowSoftInputRequest: Boolean
    get() = declared(androidx.appcompat.widget.SearchView.SearchAutoComplete::class.java, "mHasPendingShowSoftInputRequest").getBoolean(this)
    set(value) = declared(androidx.appcompat.widget.SearchView.SearchAutoComplete::class.java, "mHasPendingShowSoftInputRequest").setBoolean(this, value)

/**
 * The lock object is asserted non-null, so a missing value throws here.
 */
private val WakeLockHolder.lock: Any
    get() = declared(WakeLockHolder::class.java, "zzf").get(this)!!

private val WakeLockHolder.tag: String
    get() = declared(WakeLockHolder::class.java, "zzp").get(this) as String

private var WakeLockHolder.heldCount: Int
    get() = declared(WakeLockHolder::class.java, "zzh").getInt(this)
    set(value) = declared(WakeLockHolder::class.java, "zzh").setInt(this, value)

/**
 * Calls a private no-argument method of the wake lock class by reflection.
 */
private fun WakeLockHolder.forceRelease() {
    WakeLockHolder::class.java.getDeclaredMethod("zzc").apply { isAccessible = true }.invoke(this)
}
