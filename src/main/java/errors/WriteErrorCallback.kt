package errors

import java.io.IOException

/**
 * What a write or flush failure of `app.io2.ExceptionHandlingSink` is handed to; the sink keeps
 * it as its `(IOException) -> Unit` and calls it once, then drops the later writes.
 */
interface WriteErrorCallback : (IOException) -> Unit
