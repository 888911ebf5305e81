/*
 * Describes a codec, with codecName defaulting to shortName when omitted.
 */
package se.norsazo.player.service

data class ValidCodec(
    val type: CodecType,
    var shortName: String,
    val codecName: String = shortName,
    val addedByDevice: Boolean = false,
)
