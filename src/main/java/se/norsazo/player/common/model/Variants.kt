/*
 * Serializable holder of default, audio-described and sign-interpreted variants, each optional and
 * null by default.
 */
package se.norsazo.player.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Variants(
    val default: Variant? = null,
    val audioDescribed: Variant? = null,
    val signInterpreted: Variant? = null
)
