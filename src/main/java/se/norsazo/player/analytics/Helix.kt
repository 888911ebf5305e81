package se.norsazo.player.analytics

import Pd.g_2

/**
 * Supplies a client id and a tracker instance.
 */
interface Helix {
    fun clientId(): String
    val tracker: g_2
}
