package se.norsazo.player.common.model.state

import kotlinx.serialization.Serializable

/** The credentials that a Cast sender hands the receiver, as JSON; nothing reads their fields. */
@Serializable
class CastCredentials
