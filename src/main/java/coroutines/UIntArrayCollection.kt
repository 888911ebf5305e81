/*
 * Exposes an IntArray as a read-only collection of UInt without copying, reinterpreting each
 * element's bits, so a stored -1 reads as 4294967295. Membership checks convert the UInt back to
 * Int and scan the array linearly.
 */
package coroutines

class UIntArrayCollection(val storage: IntArray) : Collection<UInt> {
    override val size: Int get() = storage.size

    override fun containsAll(elements: Collection<UInt>): Boolean {
        // Any element that is not a UInt makes this false, and an empty argument gives true.
        return (elements as Collection<*>).all { it is UInt && storage.contains(it.toInt()) }
    }

    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun iterator(): Iterator<UInt> {
        // walks the backing array directly instead of copying it
        val values = storage.iterator()
        return object : Iterator<UInt> {
            override fun hasNext(): Boolean = values.hasNext()

            override fun next(): UInt = values.next().toUInt()
        }
    }

    override fun contains(element: UInt): Boolean = storage.contains(element.toInt())

    override fun toString(): String {
        return "UIntArray(storage=${storage.contentToString()})"
    }

    override fun hashCode(): Int = storage.contentHashCode()

    override fun equals(other: Any?): Boolean = other is UIntArrayCollection && storage == other.storage
}
