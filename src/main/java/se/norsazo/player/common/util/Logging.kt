/*
 * The reified overloads tag each message with the receiver type's simple name, or AnonymousClass
 * when there is none. They then forward the tag and message to the plain functions.
 */
package se.norsazo.player.common.util

// These loggers do nothing in this build.

fun debug(TAG: String, msg: String) {
}

fun info(TAG: String, msg: String) {
}

fun warn(TAG: String, msg: String) {
}

fun logError(TAG: String, msg: String) {
}

inline fun <reified T> T.debug(msg: String) {
    debug(T::class.simpleName ?: "AnonymousClass", msg)
}

inline fun <reified T> T.info(msg: String) {
    info(T::class.simpleName ?: "AnonymousClass", msg)
}

inline fun <reified T> T.warn(msg: String) {
    warn(T::class.simpleName ?: "AnonymousClass", msg)
}

inline fun <reified T> T.error(msg: String) {
    logError(T::class.simpleName ?: "AnonymousClass", msg)
}
