/*
 * A keyed analytics value that may carry a string, a number, both or neither, with its identity
 * resting on the key alone.
 */
package se.norsazo.player.common.model.analytics

data class EventValue(
    val key: String,
    val stringValue: String? = null,
    val numericValue: Double? = null
) {
    // Equality and hashing consider only the key
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as EventValue

        // Values that differ only in their payload are therefore equal, so a HashSet keeps
        // whichever was added first.
        return key == other.key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return "EventValue(key=$key, stringValue=$stringValue, numericValue=$numericValue)"
    }
}
