/*
 * Wraps an okio sink so that an IOException from write, flush or close sets failed and goes to
 * onError instead of propagating. Once failed is set, later writes discard the bytes from the
 * source buffer rather than forwarding them. kind records which constructor ran: 0 for a plain
 * Kotlin function, 1 for a WriteErrorCallback, which the other branches cast back before calling
 * it.
 */
package app.io2

import errors.WriteErrorCallback
import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/** Forwards to a sink and hands IO failures to a callback instead of throwing them. */
class ExceptionHandlingSink : ForwardingSink {

  val onError: (IOException) -> Unit
  var failed: Boolean = false
  val kind: Int

  constructor(delegate: Sink, onError: (IOException) -> Unit) :
      super(delegate) {
    kind = 0
    this.onError = onError
  }

  constructor(delegate: Sink, onError: WriteErrorCallback) :
      super(delegate) {
    kind = 1
    this.onError = onError
  }

  override fun write(source: Buffer, byteCount: Long) {
    when (kind) {
      0 -> {
        // Skipping consumes byteCount bytes, so the caller's buffer advances just as if the bytes
        // had been written.
        if (failed) {
          source.skip(byteCount)
          return
        }
        try {
          super.write(source, byteCount)
        } catch (e: IOException) {
          failed = true
          onError.invoke(e)
        }
      }
      else -> {
        if (failed) {
          source.skip(byteCount)
          return
        }
        try {
          super.write(source, byteCount)
        } catch (e: IOException) {
          failed = true
          (onError as WriteErrorCallback).invoke(e)
        }
      }
    }
  }

  override fun flush() {
    when (kind) {
      0 -> {
        if (failed) return
        try {
          super.flush()
        } catch (e: IOException) {
          failed = true
          onError.invoke(e)
        }
      }
      else -> {
        // Unlike kind 0, this branch does not check failed, so flush reaches the delegate even
        // after an earlier failure.
        try {
          super.flush()
        } catch (e: IOException) {
          failed = true
          (onError as WriteErrorCallback).invoke(e)
        }
      }
    }
  }

  /**
   * Both branches close the delegate whether or not failed is already set.
   */
  override fun close() {
    when (kind) {
      0 -> {
        try {
          super.close()
        } catch (e: IOException) {
          failed = true
          onError.invoke(e)
        }
      }
      else -> {
        try {
          super.close()
        } catch (e: IOException) {
          failed = true
          (onError as WriteErrorCallback).invoke(e)
        }
      }
    }
  }
}
