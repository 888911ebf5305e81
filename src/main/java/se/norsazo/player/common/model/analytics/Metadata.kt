/*
 * A serializable analytics record describing one played asset and the player; the yes/no flags and
 * version fields are plain strings.
 */
package se.norsazo.player.common.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
    val userid: String?,
    val type: String,
    val assetid: String,
    val length: Long?,
    val program: String?,
    val title: String?,
    val ispremiumcontent: String,
    val isautoplay: String,
    val plugv: String,
    val playerv: String
)
