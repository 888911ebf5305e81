/*
 * Wraps one CastLoadRequest, without adding fields, in a receiver-side load request type.
 */
package se.norsazo.player.common.model.state

data class CastReceiverLoadRequest(
    val loadRequest: CastLoadRequest
)
