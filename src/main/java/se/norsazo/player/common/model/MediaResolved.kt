/*
 * Groups three MediaLocation values, each nullable, for kotlinx serialization.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaResolved(val video: MediaLocation?, val audio: MediaLocation?, val signInterpreted: MediaLocation?)
