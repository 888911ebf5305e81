package coroutines

class ULongValue(val value: Long) : Comparable<ULongValue> {
    /**
     * Example: -1L, with all bits set, ranks above 1L as the largest unsigned value.
     */
    override fun compareTo(other: ULongValue): Int {
        // flipping the sign bit makes the signed comparison order the values as unsigned
        return (value xor Long.MIN_VALUE).compareTo(other.value xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean = other is ULongValue && value == other.value

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value.toULong().toString()
    }
}
