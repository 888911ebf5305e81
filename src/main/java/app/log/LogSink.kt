package app.log

/**
 * Where the analytics uploaders report their errors.
 */
fun interface LogSink {
    fun e(tag: String, message: String, error: Throwable?)
}
