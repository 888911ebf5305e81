/*
 * Exception type for metadata failures; the Int passed to the code constructor is not stored, and
 * only the message is kept.
 */
package metadata

class MetadataException : Exception {
    constructor(message: String) : super(message)
    constructor() : super()
    constructor(message: String?, code: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
