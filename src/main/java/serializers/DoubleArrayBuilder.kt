/*
 * Collects decoded doubles in a buffer that grows at least twofold, and build copies out only the
 * first position slots as a new array.
 */
package serializers

/** The builder that DoubleArraySerializer decodes into, in UIntArrayBuilder's shape. */
class DoubleArrayBuilder : PrimitiveArrayBuilder() {
    var buffer = DoubleArray(0)
    override var position: Int = 0

    override fun build(): Any {
        val the = buffer.copyOf(position)
        return the
    }

    override fun ensureCapacity(i: Int) {
        val current = buffer
        if (current.size < i) {
            // A size 0 buffer needing 1 grows to 1; a size 4 buffer needing 5 grows to 8.
            val doubled = current.size * 2
            val newArr = current.copyOf(if (i < doubled) doubled else i)
            buffer = newArr
        }
    }
}
