/*
 * Helpers for reading extension fields of generated protobuf messages, for building a type
 * substitution between two type-parameter owners, and for testing class descriptors for
 * subclassing. They also decode time zones from a binary stream. readZone picks a zone kind from a
 * leading tag byte and, for fixed zones, decodes two offsets with readMillis.
 */
package metadata

import descriptors.TypeParamOwner
import graph.IdentityMapper
import helpers.ListHelpers
import predicates.SubclassPredicate
import proto.GeneratedExtension
import proto.GeneratedMessage
import reflection.ClassDescriptor
import search.DepthFirstSearch
import typeutils.TypeProjections
import types.TypeSubstitution
import zone.Zone
import zonedata.CachedZone
import zonedata.FixedZone
import zonedata.PrecalculatedZone
import java.io.DataInput
import java.io.IOException

/**
 * Yields null instead of a default value when the extension is absent from this message.
 */
fun GeneratedMessage.getExtensionOrNull(extension: GeneratedExtension) = when {
    hasExtension(extension) -> getExtension(extension)
    else -> null
}

fun GeneratedMessage.getRepeatedExtension(extension: GeneratedExtension, index: Int): Any? {
    verifyExtensionContainingType(extension)
    val fields = extensions.fields
    val descriptor = extension.descriptor
    if (!descriptor.isRepeated) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    // An extension that was never set has no entry, so it counts as an empty list.
    val count = (fields[descriptor] as List<*>?)?.size ?: 0
    // An index at or beyond the count returns null rather than throwing.
    if (index < count) {
        verifyExtensionContainingType(extension)
        if (!descriptor.isRepeated) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val values = fields[descriptor] ?: throw IndexOutOfBoundsException()
        return extension.fromFieldSetType((values as List<*>)[index])
    }
    return null
}

fun typeSubstitution(from: TypeParamOwner, to: TypeParamOwner): TypeSubstitution {
    // Sizes are read but not compared.
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size
    // Pairs each parameter of from with the parameter of to at the same position; zip stops at the
    // shorter list, so from [A, B] and to [X] map only A to X.
    val typeConstructors = from.declaredTypeParameters.map { it.typeConstructor }
    val projections = to.declaredTypeParameters.map { TypeProjections.asProjection(it.defaultType) }
    return TypeSubstitution(1, typeConstructors.zip(projections).toMap())
}

/**
 * True at once for the same descriptor; otherwise a depth-first search from this descriptor looks
 * for one accepted by the predicate built with base.
 */
fun ClassDescriptor.isSubclassOf(base: ClassDescriptor): Boolean =
    this == base ||
        DepthFirstSearch.anyReachable(ListHelpers.listOf(this), IdentityMapper(), SubclassPredicate(6, base))

/**
 * Reads a zone whose first byte tells how it was stored: 'C' (67), 'F' (70) or 'P' (80).
 */
@Throws(IOException::class)
fun readZone(input: DataInput, id: String?): Zone {
    when (input.readUnsignedByte()) {
        67 -> return CachedZone(PrecalculatedZone.readFrom(input, id))
        70 -> {
            val name = input.readUTF()
            // Both offsets are read in readMillis form and truncated to Int; a zone equal to
            // Zone.UTC is replaced by the shared UTC instance.
            val firstOffset = readMillis(input).toInt()
            val secondOffset = readMillis(input).toInt()
            val fixed = FixedZone(firstOffset, secondOffset, id, name)
            val utc = Zone.UTC
            return if (fixed == utc) utc else fixed
        }
        80 -> return PrecalculatedZone.readFrom(input, id)
        else -> throw IOException("Invalid encoding")
    }
}

/**
 * Reads a compactly stored millisecond value; the top two bits of the first byte
 * select the length of the value and the unit it is counted in.
 */
@Throws(IOException::class)
fun readMillis(input: DataInput): Long {
    val first = input.readUnsignedByte()
    val value: Long
    val unit: Long
    when (first shr 6) {
        1 -> {
            // The low six bits of first and three more bytes form a signed 30-bit count of
            // minutes, so 0x40 followed by 0, 0, 1 gives 1, which is 60000 ms.
            val high = ((first shl 26) shr 2) or (input.readUnsignedByte() shl 16) or
                (input.readUnsignedByte() shl 8)
            value = (input.readUnsignedByte() or high).toLong()
            unit = 60000L
        }
        2 -> {
            // The low six bits and four more bytes form a signed 38-bit count of seconds.
            value = ((first.toLong() shl 58) shr 26) or (input.readUnsignedByte().toLong() shl 24) or
                (input.readUnsignedByte() shl 16).toLong() or (input.readUnsignedByte() shl 8).toLong() or
                input.readUnsignedByte().toLong()
            unit = 1000L
        }
        // Tag 3 means a full eight-byte millisecond value follows, and the rest of the first byte
        // is ignored.
        3 -> return input.readLong()
        else -> {
            // The low six bits alone, sign-extended, count half hours: 2 gives 3600000, while 63
            // becomes -1 and gives -1800000.
            value = ((first shl 26) shr 26).toLong()
            unit = 1800000L
        }
    }
    return value * unit
}
