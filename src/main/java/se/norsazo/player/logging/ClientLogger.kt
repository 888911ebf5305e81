/*
 * Contract through which PlayerLogger hands debug lines, error messages and exceptions to a
 * client.
 */
package se.norsazo.player.logging

interface ClientLogger {

    fun logDebug(msg: String)

    fun logError(msg: String)

    fun logException(exception: Exception)
}
