package se.norsazo.player.common.model.tracks

import G2.h_2
import java.util.UUID

data class Encryption(
    val uuid: UUID,
) {
    companion object {
        /**
         * Data class equality means any Encryption with this UUID equals ClearKey.
         */
        val ClearKey = Encryption(h_2.c)
    }
}
