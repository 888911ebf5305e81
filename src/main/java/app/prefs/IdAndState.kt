package app.prefs

import paths.PathOps
import strings.StringBuilders

/**
 * Equality uses workId and state together.
 */
class IdAndState {
    var workId: String? = null
    var state = 0
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o is IdAndState) {
            val id = o
            return workId == id.workId &&
                state == id.state
        }
        return false
    }

    override fun hashCode(): Int {
        // workId must be set before hashing, or !! throws, even though equals accepts null.
        var result = workId!!.hashCode()
        result = 31 * result + StringBuilders.stateHash(state)
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$workId, state=${PathOps.stateName(state)})"
    }
}
