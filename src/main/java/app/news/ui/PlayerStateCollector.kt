/*
 * Collects a snapshot flow built from the sheet state with a kind-0 StateFlowCollector, which
 * pauses the player while the sheet is at Max and resumes it afterwards; invoke suspends for as
 * long as collection runs.
 */
package app.news.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import se.norsazo.player.common.MediaPlayer

class PlayerStateCollector(
    private val sheetState: C.C_2,
    private val player: MediaPlayer,
    private val wasPlaying: MutableState<Boolean>,
    private val lastSheetValue: MutableState<SheetValue>,
) {
    suspend operator fun invoke() {
        snapshotFlow(C.v_2(sheetState, 7)).collect(
            StateFlowCollector(
                player,
                wasPlaying,
                lastSheetValue,
                0
            )
        )
    }
}
