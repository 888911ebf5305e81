/*
 * Reads ahead in an upstream buffered source without consuming it, copying bytes out of the
 * upstream's own buffer from a private offset that advances with each read. The upstream head
 * segment and its position are recorded when first seen. If upstream has since consumed or moved
 * them, reads fail. Closing only marks this source closed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io3

import okio.Buffer
import okio.BufferedSource
import okio.Segment
import okio.Source
import okio.Timeout

class PeekSource(
    upstream: BufferedSource
) : Source {
    private val upstream: BufferedSource = upstream
    private val buffer: Buffer = upstream.buffer
    private var expectedSegment: Segment? = buffer.head
    private var expectedSegmentPos: Int = expectedSegment?.pos ?: -1
    private var pos: Long = 0L
    private var closed: Boolean = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        val expectedSegment = this.expectedSegment
        val segment = buffer.head
        // A changed head segment or start position means upstream was read directly, so the offset
        // `pos` no longer points at the same bytes.
        if (expectedSegment != null && (expectedSegment !== segment || expectedSegmentPos != segment!!.pos)) {
            throw IllegalStateException("Peek source is invalid because upstream source was used")
        }

        if (byteCount == 0L) return 0L
        // Requests one byte past the offset. A false result means upstream is exhausted there, so
        // -1 is returned.
        if (!upstream.request(pos + 1L)) return -1L

        // If upstream's buffer was empty at construction, the head is captured on the first read
        // that finds data.
        if (this.expectedSegment == null && buffer.head != null) {
            this.expectedSegment = buffer.head
            this.expectedSegmentPos = buffer.head!!.pos
        }

        val toCopy = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, toCopy)
        pos += toCopy
        return toCopy
    }

    override fun close() {
        closed = true
    }

    override fun timeout(): Timeout = upstream.timeout()
}
