package app.cache

import analytics.events.Event2
import analytics.events.EventSeq
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString
import java.time.Instant

/**
 * The body of an upload: the events as one [EventSeq] message, stamped with the time it is sent.
 */
object EventBatch {
    @JvmStatic
    fun body(events: List<Event2>): RequestBody =
        EventSeq.ADAPTER.encode(EventSeq(events, emptyList<Any>(), Instant.now(), ByteString.EMPTY))
            .toRequestBody("application/x-protobuf".toMediaType())
}
