package app.futures

import com.google.common.util.concurrent.AbstractFuture

/**
 * A future that is done from the start with [value], as `app/ui3/PermissionUtils.wrapOptional`
 * hands it out; a null value is the shared [NULL_INSTANCE]. Guava's own immediate future is
 * package-private, so this one sets its value on Guava's [AbstractFuture].
 */
class DoneFuture(value: Any?) : AbstractFuture<Any?>() {
    init {
        set(value)
    }

    companion object {
        @JvmField
        val NULL_INSTANCE = DoneFuture(null)
    }
}
