/*
 * Contract for items placed at a position measured in milliseconds.
 */
package se.norsazo.player.common.model.tracks

interface Highlight {
    val positionMillis: Long
}
