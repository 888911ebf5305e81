package serializers

/**
 * A growing primitive array that a [PrimitiveArraySerializer] decodes into: the first [position]
 * slots are filled, [build] returns them as an array of their own.
 */
abstract class PrimitiveArrayBuilder {
    abstract var position: Int

    abstract fun ensureCapacity(i: Int = position + 1)

    abstract fun build(): Any
}
