package app.worker

/** Work that `RequestRunner`'s default kind runs under its [ProcessHolder]'s lock. */
fun interface Worker2 {
    fun execute()
}
