/*
 * Exposes a client identifier and a Tracker that may be null.
 */
package se.norsazo.player.analytics

import analytics.Tracker

interface Helix {
    fun clientId(): String
    val tracker: Tracker?
}
