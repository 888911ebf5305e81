package app.bundle

import app.time.ExpiringTimestamp

/**
 * A throttle that expires once the app has been in the background longer than the interval
 * (in seconds) that [intervalProvider] gives; [onExpired] then runs once.
 */
class ThrottleState(val intervalProvider: () -> Long) {
    var timestamp: ExpiringTimestamp? = null
    var expired = false
    var onExpired: (() -> Unit)? = null
}
