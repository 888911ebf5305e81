/*
 * Wraps a sink with an in-memory buffer. Each write appends to the buffer and then passes only
 * complete segments downstream, holding back a partly filled tail until flush or close. Write and
 * flush methods throw once closed. Close writes the remaining bytes, closes the wrapped sink even
 * if that write failed, and rethrows the first failure.
 */
package app.io3

import java.nio.ByteBuffer

class RealBufferedSink (
    sink: Sink
) : BufferedSink {
    private val sink: Sink
    private var closed: Boolean

    @JvmField
    public val buffer: Buffer

    /**
     * Reversing the bytes before a big-endian write puts the lowest byte first, so 1L becomes 01
     * 00 00 00 00 00 00 00.
     */
    override fun writeLongLe(value: Long): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeLong(Util.reverseBytesLong(value))
        return emitCompleteSegments()
    }

    override fun writeIntLe(value: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(Util.reverseBytesInt(value))
        return emitCompleteSegments()
    }

    override fun writeByte(value: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeByte(value)
        return emitCompleteSegments()
    }

    fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }

        // The count leaves out a partly filled tail segment. For example, 8192 + 10 buffered bytes
        // emit 8192 and keep 10.
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)

        return this
    }

    fun writeInt(value: Int): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeInt(value)
        return emitCompleteSegments()
    }

    override fun write(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }
        buffer.write(byteString)
        return emitCompleteSegments()
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }
        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun writeLong(value: Long): BufferedSink {
        check(!closed) { "closed" }
        // This writes a fixed-width big-endian binary value, the opposite byte order to
        // writeLongLe.
        buffer.writeLong(value)
        return emitCompleteSegments()
    }

    override fun write(source: Buffer, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun close() {
        if (closed) return

        // Emit buffered data to the underlying sink. If this fails, we still need
        // to close the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0L) {
                sink.write(buffer, buffer.size)
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        // This is set after both attempts, so a failed close still leaves the sink closed and a
        // second close returns at once.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun timeout(): Timeout = sink.timeout()

    /**
     * Unlike emitCompleteSegments, this sends every buffered byte, including the partial tail,
     * before flushing downstream.
     */
    override fun flush() {
        check(!closed) { "closed" }

        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }

        sink.flush()
    }

    override fun isOpen(): Boolean = !closed

    /**
     * Returns the number of bytes taken from the ByteBuffer, after any complete segments are
     * emitted.
     */
    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }
        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun toString(): String = "buffer($sink)"

    /**
     * Runs after the property initializers and starts the sink open with an empty buffer.
     */
    init {
        this.sink = sink
        this.closed = false
        this.buffer = Buffer()
    }
}
