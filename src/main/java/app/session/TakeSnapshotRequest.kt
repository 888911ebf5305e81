/*
 * A "take_snapshot" session event whose only payload is an untyped hash map.
 */
package app.session

import java.util.HashMap

data class TakeSnapshotRequest(val map: HashMap<*, *>) : SessionEvent("take_snapshot")
