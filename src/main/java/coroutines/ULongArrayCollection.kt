/*
 * Exposes a LongArray as a read-only collection of ULongValue without copying. The iterator wraps
 * each raw long in a new ULongValue, so callers get equal but distinct objects each time.
 */
package coroutines

class ULongArrayCollection(val storage: LongArray) : Collection<ULongValue> {
    override val size: Int get() = storage.size

    override fun containsAll(elements: Collection<ULongValue>): Boolean {
        // Matches by the raw long value, so a non-ULongValue element gives false and an empty
        // argument gives true; each lookup is a linear scan.
        return (elements as Collection<*>).all { it is ULongValue && storage.contains(it.value) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun iterator(): Iterator<ULongValue> {
        // walks the backing array directly instead of copying it
        val values = storage.iterator()
        return object : Iterator<ULongValue> {
            override fun hasNext(): Boolean = values.hasNext()

            override fun next(): ULongValue = ULongValue(values.next())
        }
    }

    override fun contains(element: ULongValue): Boolean = storage.contains(element.value)

    override fun toString(): String {
        return "ULongArray(storage=${storage.contentToString()})"
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other is ULongArrayCollection && storage == other.storage
    }
}
