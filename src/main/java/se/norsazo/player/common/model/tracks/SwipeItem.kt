/*
 * Sealed marker interface, so its implementations must live in this module and package.
 */
package se.norsazo.player.common.model.tracks

sealed interface SwipeItem
