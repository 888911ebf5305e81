/*
 * Serializable holder for a single location string, which may be null.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaLocation(val location: String?)
