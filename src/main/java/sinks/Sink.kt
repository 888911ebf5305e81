package sinks

/**
 * A sink with its two targets, as `app.ui3.ColorUtils.attachSink` reads them; no file tells their
 * types.
 */
interface Sink {
    val primary: Any?
    val secondary: Any?
}

/** A sink attached to its two targets (`ColorUtils.attachSink`). */
class SinkAttachment(val sink: Sink, val primary: Any?, val secondary: Any?)
