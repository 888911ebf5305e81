/*
 * Wraps a DRM scheme UUID, with a ClearKey preset from Media3.
 */
package se.norsazo.player.common.model.tracks

import androidx.media3.common.C
import java.util.UUID

data class Encryption(
    val uuid: UUID,
) {
    companion object {
        val ClearKey = Encryption(C.CLEARKEY_UUID)
    }
}
