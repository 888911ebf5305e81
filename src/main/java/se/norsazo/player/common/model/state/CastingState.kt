package se.norsazo.player.common.model.state

import com.google.android.gms.cast.CastDevice

/** Whether the player casts, and to which device. */
sealed interface CastingState {
    data object NoCast : CastingState

    data class Active(val castDevice: CastDevice?) : CastingState
}
