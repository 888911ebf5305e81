/*
 * A "restore_snapshot" session event carrying a session number, elapsed time and a map.
 */
package app.session

import java.util.HashMap

data class RestoreSnapshotRequest(
    val sessionNumber: Int,
    val timeSinceLastSession: Long,
    val map: HashMap<*, *>,
) : SessionEvent("restore_snapshot")
