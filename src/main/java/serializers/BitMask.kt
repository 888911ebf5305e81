/*
 * Prepares per-element bits for a descriptor, with every bit past the last element preset. mask
 * covers elements 0 to 63, and each highMasks entry covers another 64.
 */
package serializers

import kotlinx.serialization.descriptors.SerialDescriptor

class BitMask {
    val descriptor: SerialDescriptor
    val selector: (SerialDescriptor, Int) -> Boolean

    var mask: Long = 0
    val highMasks: LongArray

    constructor(descriptor: SerialDescriptor, selector: (SerialDescriptor, Int) -> Boolean) {
        this.descriptor = descriptor
        this.selector = selector

        val count = descriptor.elementsCount
        if (count <= 64) {
            this.mask = when (count) {
                // A Long shift uses only the low six bits, so -1L shl 64 would stay -1; that is
                // why 64 needs its own case.
                64 -> 0L
                else -> -1L shl count
            }
            highMasks = EMPTY_HIGH_MASKS
        } else {
            this.mask = 0
            // one extra long per further 64 elements; bits past the last element start out set
            val size = (count - 1).ushr(6)
            val masks = LongArray(size)
            // With 100 elements, size is 99 ushr 6 = 1, and -1L shl 100 shifts by 36, setting the
            // bits for elements 100 to 127. With 128 elements no bit is set.
            if ((count and 0x3f) != 0) masks[masks.size - 1] =
                -1L shl count
            highMasks = masks
        }
    }

    companion object {
        val EMPTY_HIGH_MASKS = LongArray(0)
    }
}
