package app.cookies

import java.net.HttpURLConnection
import java.net.URL

/**
 * A tag request that `RequestRunner`'s queue sends: a GET of [url], named [name] in the log and
 * [requestId] in a failure's; a failed request is handed to [callback].
 */
class TagRequest(val name: String, val url: String?, val requestId: String, val callback: Callback?) {

    /** Told of a request that failed, by an error status or an IOException. */
    fun interface Callback {
        fun onRequestFailed(request: TagRequest)
    }

    private var connection: HttpURLConnection? = null

    fun openConnection(): HttpURLConnection = (URL(url).openConnection() as HttpURLConnection).also { connection = it }

    // A GET has no body: connecting sends the request.
    fun writeRequest() = connection!!.connect()

    fun onSuccess() {}

    fun onFailure(code: Int, message: String?) {
        callback?.onRequestFailed(this)
    }
}
