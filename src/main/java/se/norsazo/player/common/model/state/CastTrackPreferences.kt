package se.norsazo.player.common.model.state

import kotlinx.serialization.Serializable

// The parts of a Cast receiver's load request (CastLoadRequest) that the first commit names
// without holding them. Only HelixConfig's two ids are read (by the Helix reporter).

@Serializable
class AudioTrackPreference

@Serializable
class VideoTrackPreference

@Serializable
class TextTrackPreference

@Serializable
data class HelixConfig(val sessionId: String? = null, val clientId: String? = null)

@Serializable
class NielsenConfig
