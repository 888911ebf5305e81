/*
 * Stops the local player on the main thread via useBlocking, even while casting.
 */
package se.norsazo.player

fun PlayerHolder.stopLocalPlayer() {
    useBlocking { this@stopLocalPlayer.exoPlayer?.stop() }
}
