package app.prefs

import androidx.work.impl.model.WorkTypeConverters

/**
 * Equality uses workId and state together. [state] is WorkManager's stored state number, read
 * back as its `WorkInfo.State` by `WorkTypeConverters`.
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
        // A null workId hashes to 0, in line with equals accepting it.
        var result = workId?.hashCode() ?: 0
        result = 31 * result + WorkTypeConverters.intToState(state).hashCode()
        return result
    }

    override fun toString(): String {
        return "IdAndState(id=$workId, state=${WorkTypeConverters.intToState(state)})"
    }
}
