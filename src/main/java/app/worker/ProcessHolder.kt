package app.worker

/** Holds a [Worker2] and the lock that `RequestRunner` runs it under; a null worker is skipped. */
class ProcessHolder(@JvmField val worker: Worker2?) {
    @JvmField
    val lock = Any()
}
